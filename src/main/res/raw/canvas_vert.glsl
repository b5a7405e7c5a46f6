attribute vec3 position;
attribute vec2 texture_coordinates;
varying vec2 uv;

// The quad already spans clip space, so it is drawn without any matrix.
void main() {
    uv = texture_coordinates;
    gl_Position = vec4(position.xy, 0.0, 1.0);
}
