/*
 * Runs the cube play screen: it restores or scrambles the cube from saved preferences, then turns
 * touches into slice turns or camera rotation. A press that hits the outer core mesh stores the
 * hit point, normal and a snapshot. Each move restores that snapshot and re-applies a rotation
 * taken from the drag. Release starts a TurnAnimation that tick advances until the turn lands on
 * the nearest 90 degrees. Nonzero turns go on _history for undo, and progress is rechecked when
 * each turn finishes. An _animation.value near -1 marks idle, and all three touch handlers ignore
 * input otherwise.
 */
package app.render;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import javax.vecmath.AxisAngle4f;
import javax.vecmath.Point3f;
import javax.vecmath.Point2f;
import javax.vecmath.Vector3f;

import com.raldazo.GameActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

public final class GameScreen extends Scene {
	/**
	 * Block states taken at press or undo; every drag and animation frame restores these before
	 * rotating, so rotations never add up across frames.
	 */
	public HashMap<String, CubeState.BlockSnapshot> _snapshot;
	public boolean _wholeCube = false;

	public boolean _touching = false;
	public CubeState _cube;
	public Vector3f _axis;
	public Scratch _plane;
	public CubeState.Hit _hit;
	/**
	 * Slice index along _axis, found by rounding the hit point's projection onto the axis.
	 */
	public float _layer;
	public Vector3f _drag;
	public Animation _animation;
	public int _ringColor;

	public Button _menuButton;
	public Button _helpButton;
	public Button _undoButton;
	public ProgressBar _progress;

	/**
	 * True while a drag that began off the cube rotates the camera; setup draws the ring only
	 * then.
	 */
	public boolean _rotatingView;
	public Point2f _lastTouch;
	/**
	 * Moves pushed on release and popped by undo; replaced with an empty stack when a new stage is
	 * reached.
	 */
	public Stack<Move> _history;
	/**
	 * Current turn in degrees; TurnAnimation's constructor reads it as its start angle.
	 */
	public float _angle;

	public GameScreen(GameRenderer game) {
		super(game);
		_axis = new Vector3f();
		_plane = new Scratch();
		_drag = new Vector3f();
		_animation = new Animation();
		_rotatingView = false;
		_ringColor = Color.rgb(0, 158, 230);

		// Each button is 16% of the screen width tall (width -1 selects sizing by height), e.g.
		// 172.8 px on a 1080 px wide screen.
		_menuButton = new Button("menu_button", -1, GameUtils.screenWidth * 0.16f);
		// Menu is inset by 0.6 of its size from the top right; help mirrors it on the left using
		// the menu's size.
		_menuButton.setPosition(GameUtils.screenWidth - _menuButton.getWidth() * 0.6f,
				_menuButton.getHeight() * 0.6f);
		_helpButton = new Button("help_button", -1, GameUtils.screenWidth * 0.16f);
		_helpButton.setPosition(_menuButton.getWidth() * 0.6f,
				_menuButton.getHeight() * 0.6f);
		_undoButton = new Button("undo_button", -1, GameUtils.screenWidth * 0.16f);
		_cube = new CubeState();
		try {
			// "nil" is the default when nothing is saved, which leads to a fresh scramble.
			String str = ((GameActivity)GameUtils.context).getPreferences(Context.MODE_PRIVATE).getString("cube-state", "nil");
			HashMap<String, CubeState.BlockSnapshot> map = new HashMap<>();
			if (str.equals("nil")) {
				_cube.scramble();
			} else {
				// Saved format: records split by "/", each "key!position!rotation", with three
				// position floats and an axis x, y, z plus angle.
				for (String snaps : str.split("/")) {
					String[] comp = snaps.split("!");
					str = comp[0];
					float[] pos = CubeState.parseFloats(comp[1]);
					float[] rot = CubeState.parseFloats(comp[2]);
					CubeState.BlockSnapshot snapshot = new CubeState.BlockSnapshot();
					snapshot.position = new Point3f(pos[0], pos[1], pos[2]);
					snapshot.orientation = new AxisAngle4f(rot[0], rot[1], rot[2], rot[3]);
					map.put(str, snapshot);
				}
				_cube.restore(map);
			}
			// Every position except the centre must hold a block
			boolean b = true;
			// Checks all 26 non-centre cells of the 3x3x3 grid, after a scramble as well as after
			// a restore.
			loop:
			for (int x = -1; x < 2; x++)
				for (int y = -1; y < 2; y++)
					for (int z = -1; z < 2; z++)
						if (!(GameUtils.nearlyEqual(x, 0) && GameUtils.nearlyEqual(y, 0) && GameUtils.nearlyEqual(z, 0)) &&
								_cube.findBlockAt(x, y, z) == null) {
							b = false;
							break loop;
						}
			if (!b)
				throw new Exception("invalid cube state");
		} catch (Exception e) {
			// Any exception lands here: a malformed record, a missing field or a failed grid
			// check. The cube is then restored from its own blockSnapshots.
			_cube.restore(_cube.blockSnapshots);
		}

		_lastTouch = new Point2f();

		// Progress bar sits half a menu width to the right of the help button's x, at the same y.
		_progress = new ProgressBar(
				(int)(_menuButton.getWidth() / 2 + _helpButton.bounds.x),
				(int)(_helpButton.bounds.y));

		_history = new Stack<>();

		// Starting from the restored state's progress means TurnAnimation.reset reports only
		// stages above it.
		_progress.progress = _cube.checkProgress();
	}

	@Override
	public void setup() {
		// Begin with an empty canvas
		Bitmap bitmap = renderer.bitmap;
		// Clearing to transparent each frame keeps earlier frames from showing through.
		bitmap.eraseColor(Color.TRANSPARENT);
		renderer.dirty = true;

		// Draw the menu, help and undo buttons into the scene
		_menuButton.draw(renderer);
		_helpButton.draw(renderer);
		_undoButton.draw(renderer);

		// Render the cube
		_cube.render(game.camera);

		// Ring centred on the screen with radius 0.65 of its width, e.g. 702 px on a 1080 px
		// screen, so it runs past the left and right edges.
		if (_rotatingView) {
			int midX = GameUtils.screenWidth / 2;
			int midY = GameUtils.screenHeight / 2;
			float radius = GameUtils.screenWidth * 0.65f;

			Canvas canvas = new Canvas(renderer.bitmap);
			SharedPaint.paint.setStyle(Paint.Style.STROKE);
			SharedPaint.paint.setColor(_ringColor);
			SharedPaint.paint.setStrokeWidth(5);
			canvas.drawOval(new RectF(
					(int) (midX - radius), (int) (midY - radius),
					(int) (midX + radius), (int) (midY + radius)),
					SharedPaint.paint);
			// The paint is shared, so the stroke width goes back to 1 after the 5 px ring.
			SharedPaint.paint.setStrokeWidth(1);
			renderer.dirty = true;
		}

		// Drawn last so the progress bar sits over the cube.
		_progress.draw(renderer);
	}

	@Override
	public void onExit() {
		// Invalidate the meshes of the blocks and of the cube
		Block.centerSticker.invalidate();
		Block.edgeSticker.invalidate();
		Block.cornerSticker.invalidate();
		for (Map.Entry<String, Block> entry : _cube.blocks.entrySet()) {
			entry.getValue().node.invalidate();
		}
		_cube.innerCore.invalidate();
		_cube.outerCore.invalidate();

		// Place the Undo button in the bottom left corner
		int h = GameUtils.screenHeight;
		// Until this runs, the undo button keeps the centred bounds that Button's constructor gave
		// it.
		_undoButton.setPosition(_undoButton.getWidth() * 0.6f, h - _undoButton.getHeight() * 0.6f);
	}

	@Override
	public void onTouchMove(Point2f e) {

		// Only react while no animation runs and a drag is in progress
		if (GameUtils.nearlyEqual(_animation.value, -1) && _touching) {

			// _hit.distance holds the distance from the press, so a positive value means the drag
			// began on the cube.
			if (_hit.distance > 0) {

				// Reset all the blocks to their state at the start of the drag
				_cube.restore(_snapshot);

				// Ray through the finger's current screen position.
				Ray ray = game.camera.screenToRay(e.x, e.y);
				Point3f hitPoint = _hit.point;
				Vector3f normal = _hit.normal;
				// The reference axis must not be parallel to the normal: an x face uses y, any
				// other face uses x. Its two crosses with the normal give tangents B and C, which
				// span the touched face's plane through the hit point.
				if (GameUtils.nearlyEqual(Math.abs(normal.x), 1) && GameUtils.nearlyEqual(normal.y, 0) && GameUtils.nearlyEqual(normal.z, 0))
					_plane.scratchVecA.set(0, 1, 0);
				else
					_plane.scratchVecA.set(1, 0, 0);
				_plane.scratchVecB.cross(normal, _plane.scratchVecA);
				_plane.scratchVecC.cross(normal, _plane.scratchVecB);
				_plane.scratchA.set(hitPoint);
				_plane.scratchB.set(hitPoint);
				_plane.scratchB.add(_plane.scratchVecB);
				_plane.scratchC.set(hitPoint);
				_plane.scratchC.add(_plane.scratchVecC);

				GameUtils.tmpVec2.set(_plane.scratchB);
				GameUtils.tmpVec3.set(_plane.scratchC);
				GameUtils.tmpVec4.set(_plane.scratchA);

				GameUtils.tmpVec2.sub(_plane.scratchA);
				GameUtils.tmpVec3.sub(_plane.scratchA);
				GameUtils.tmpVec4.sub(ray.origin);

				// n is the plane normal; c = ((A - origin)·n) / (forward·n) is the ray parameter
				// where the ray meets that plane, and rayPoint = origin + c·forward is the finger
				// projected onto the face plane.
				GameUtils.tmpVec5.cross(GameUtils.tmpVec2, GameUtils.tmpVec3);
				float a = ray.forward.dot(GameUtils.tmpVec5);
				float b = GameUtils.tmpVec4.dot(GameUtils.tmpVec5);
				float c = b / a;

				GameUtils.tmpPoint.set(ray.forward);
				GameUtils.tmpPoint.scale(c);
				GameUtils.tmpPoint.add(ray.origin);
				Point3f rayPoint = GameUtils.tmpPoint;
				_drag.set(rayPoint);
				_drag.sub(hitPoint);
				Vector3f drag = _drag;

				// Keep only the dominant axis of the user's drag
				float[] t = MathUtils.tmpVec3;
				t[0] = drag.x;
				t[1] = drag.y;
				t[2] = drag.z;
				// E.g. (0.3, -0.8, 0.1) becomes (0, -0.8, 0); on a tie the earlier axis wins
				// because the comparison is strict.
				int m = 0;
				for (int i = 1; i <= 2; i++)
					if (Math.abs(t[i]) > Math.abs(t[m]))
						m = i;
				for (int i = 0; i <= 2; i++)
					if (i != m) t[i] = 0;
				drag.set(t[0], t[1], t[2]);

				// With two components zeroed, this equals the absolute value of the one left.
				float magnitude = (float)Math.sqrt(
						drag.x * drag.x +
								drag.y * drag.y +
								drag.z * drag.z
				);
				// delta = magnitude * 45 and is never negative; a drag of 2 units gives 90
				// degrees. The turn direction comes from the axis.
				float delta = magnitude / 2 * 90;
				_angle = delta;

				// About 0.11 units of drag; below that the cube stays at the restored snapshot,
				// though _angle is still updated.
				if (Math.abs(delta) > 5) {
					// Axis = normal × drag, e.g. a +z face dragged along +x gives (0, 1, 0).
					_axis.cross(_hit.normal, drag);
					_axis.normalize();
					// The cross is already taken, so _drag is reused to hold the hit point; e.g. a
					// hit at y 0.9 with axis (0, 1, 0) gives layer 1.
					drag.set(hitPoint);
					_axis.normalize();
					_layer = Math.round(drag.dot(_axis));
					if (_wholeCube)
						_cube.rotateAll(_axis.x, _axis.y, _axis.z, delta);
					else
						_cube.rotateLayer(_axis.x, _axis.y, _axis.z, _layer, delta);
				}
			} else {
				// Off-cube drag rotates the camera by the screen delta since the last event;
				// updating _lastTouch makes each event apply only its new movement.
				float x1 = _lastTouch.x, y1 = _lastTouch.y;
				float x2 = e.x, y2 = e.y;
				game.camera.rotateBy(x2 - x1, y2 - y1);
				_lastTouch.x = e.x;
				_lastTouch.y = e.y;
			}
		}
	}

	@Override
	public void onTouchDown(Point2f e) {
		// Input is ignored while a turn animates.
		if (GameUtils.nearlyEqual(_animation.value, -1)) {
			// Check if a button was touched
			if (_menuButton.contains(e.x, e.y))
				game.switchScreen(2);
			else if (_helpButton.contains(e.x, e.y))
				{
				// The cast assumes screen 5 is a StageHelpScreen. progress is used as an index into
				// its stages.
				game.switchScreen(5);
					StageHelpScreen helpScreen = (StageHelpScreen)game.currentScreen;
					// stages has seven entries, so progress must be 0 to 6 here.
					helpScreen.index = _progress.progress;
					helpScreen.stages[helpScreen.index].startLoad();

				}
				else {
				if (_undoButton.contains(e.x, e.y)) {
					try {
						// An empty history makes pop throw EmptyStackException, which is caught
						// below, so undo does nothing.
						Move move = _history.pop();
						// The current state becomes the base that the reverse turn restores and
						// rotates from.
						_snapshot = _cube.snapshot();
						_angle = -move.angle;
						_axis = move.axis;
						_wholeCube = move.whole;
						_layer = move.layer;
						// The constructor rounds the negated angle into endAngle, then startAngle
						// is forced to 0, so the animation runs from the current state to the
						// reversed turn. Speed 5 takes about 200 ms.
						TurnAnimation animation = new TurnAnimation();
						_animation = animation;
						animation.startAngle = 0;
						animation.speed = 5;
						animation.value = 0;
						if (!_wholeCube)
							game.playSound("turn");
						return;
					} catch (Exception ex) {
						return;
					}
				}

				// Marks a press in progress for onTouchMove and onTouchUp.
				_touching = true;

				// Check if the user is trying to turn a slice or rotate the entire cube
				CubeState cube = _cube;
				Ray ray = game.camera.screenToRay(e.x, e.y);
				CubeState.Hit pressHit = cube.hit;
				Mesh mesh = cube.outerCore;
				mesh.prepare();
				// Every nine floats of vertices count as one triangle; the smallest intersection
				// below 100000 wins, and no winner leaves distance -1, meaning a miss.
				int count = mesh.vertices.length / 9;
				float best = 100000.0f;
				int bestIndex = -1;
				for (int i = 0; i < count; i++) {
					float hitDistance = mesh.intersect(ray, i);
					if (hitDistance < best) {
						bestIndex = i;
						best = hitDistance;
					}
				}
				pressHit.distance = bestIndex != -1 ? best : -1.0f;
				float distance = cube.hit.distance;
				if (distance > 0) {
					// Point where the ray hits the cube
					ray.up.set(ray.forward);
					// Hit point = origin + forward·distance, built in ray.up and ray.side used as
					// scratch.
					ray.side.set(ray.origin);
					ray.up.scale(distance);
					ray.side.add(ray.up);
					cube.hit.point.set(ray.side);

					// Normal of the nearest triangle that was hit
					CubeState.Hit hit = cube.hit;
					// The triangle search runs again to find the nearest index, and the face
					// normal comes from the normalized cross of its transformed edges.
					Mesh hitMesh = cube.outerCore;
					hitMesh.prepare();
					int triangles = hitMesh.vertices.length / 9;
					float nearest = 100000.0f;
					int nearestIndex = -1;
					for (int i = 0; i < triangles; i++) {
						float hitDistance = hitMesh.intersect(ray, i);
						if (hitDistance < nearest) {
							nearestIndex = i;
							nearest = hitDistance;
						}
					}
					Vector3f normal;
					if (nearestIndex != -1) {
						hitMesh.loadTriangle(nearestIndex);
						hitMesh.transform(hitMesh.vertexA);
						hitMesh.transform(hitMesh.vertexB);
						hitMesh.transform(hitMesh.vertexC);
						hitMesh.edgeA.sub(hitMesh.vertexB, hitMesh.vertexA);
						hitMesh.edgeB.sub(hitMesh.vertexC, hitMesh.vertexA);
						hitMesh.originOffset.sub(hitMesh.vertexA, ray.origin);
						hitMesh.normal.cross(hitMesh.edgeA, hitMesh.edgeB);
						hitMesh.normal.normalize();
						normal = new Vector3f(hitMesh.normal);
					} else {
						normal = null;
					}
					hit.normal = normal;
				}

				// On a hit the snapshot is the base that every move restores.
				if ((_hit = cube.hit).distance > 0) {
					_snapshot = _cube.snapshot();
					// A release with no drag since this press snaps back to no turn.
					_angle = 0;
					return;
				}
				// On a miss the view rotation starts from this point.
				_lastTouch.x = e.x;
				_lastTouch.y = e.y;
				_rotatingView = true;
				return;
			}
			// Reached only after the menu or help branch, because the other branch always returns.
			game.playSound("button");
		}
	}

	@Override
	public void onTouchUp() {
		if (GameUtils.nearlyEqual(_animation.value, -1) && _touching) {
			if (_hit.distance > 0) {
				// The constructor captures _angle and rounds the end to the nearest 90: 50
				// animates to 90, while 40 animates back to 0.
				_animation = new TurnAnimation();
				_animation.value = 0;
				if (!_wholeCube)
					game.playSound("turn");
				// Only nonzero turns are pushed, so snap-backs never reach history; whole-cube
				// turns play no turn sound.
				float turns = Math.round(_angle / 90);
				float delta = turns * 90;
				if (!GameUtils.nearlyEqual(delta, 0)) {
					Move move = new Move(_axis.x, _axis.y, _axis.z,
							_layer, delta);
					move.whole = _wholeCube;
					_history.push(move);
				}
			} else {
				// A release after a miss ends view rotation, so the next setup draws no ring.
				_rotatingView = false;
			}
			_touching = false;
		}
	}

	@Override
	public void tick(int ms) {
		Animation animation = _animation;
		if (animation.value > -1) {
			GameUtils.requestRender();
			// Progress grows by ms/1000·speed, e.g. 16 ms at speed 10 adds 0.16, about 100 ms for
			// a full turn.
			float value = ms / 1000.0f * animation.speed + animation.value;
			animation.value = value;
			// At 1 the final frame is applied, then reset snaps to endAngle and marks the
			// animation idle.
			if (value >= 1) {
				animation.update(1);
				animation.reset();
			} else {
				animation.update(value);
			}
		}
	}

	/**
	 * Animates a turn from startAngle to endAngle, which rounds the starting _angle to the nearest
	 * multiple of 90.
	 */
	public final class TurnAnimation extends Animation {
		public float startAngle;
		public float endAngle;
		public TurnAnimation() {
			startAngle = _angle;
			speed = 10;
			endAngle = Math.round(startAngle / 90) * 90;
		}

		@Override
		public final void reset() {
			value = -1;
			// Restoring and then applying endAngle exactly leaves blocks on whole quarter turns.
			_cube.restore(_snapshot);
			if (_wholeCube)
				_cube.rotateAll(_axis.x, _axis.y, _axis.z, endAngle);
			else
				_cube.rotateLayer(_axis.x, _axis.y, _axis.z, _layer, endAngle);
			// Whole-cube mode lasts for a single turn.
			_wholeCube = false;

			// Report a newly reached stage
			int stage = _cube.checkProgress();
			// Only a stage above the recorded one gives feedback: a 200 ms vibration, a toast
			// posted through runOnUiThread and the win sound. History is cleared so undo cannot go
			// back past the stage.
			if (stage > _progress.progress) {
				_progress.progress = stage;
				GameUtils.vibrator.vibrate(200);
				TaskRunnable toast = GameUtils.toastTask;
				Context ctx = GameUtils.context;
				toast.payload = "Reached stage " + stage + "!";
				toast.target = ctx;
				((Activity) ctx).runOnUiThread(toast);
				game.playSound("win");
				_history = new Stack<>();
				GameUtils.requestRender();
			}
		}

		@Override
		public final void update(float f) {
			_cube.restore(_snapshot);
			// Linear interpolation, e.g. start 50, end 90 and f 0.5 give 70.
			float delta = f * (endAngle - startAngle) + startAngle;
			if (_wholeCube)
				_cube.rotateAll(_axis.x, _axis.y, _axis.z, delta);
			else
				_cube.rotateLayer(_axis.x, _axis.y, _axis.z, _layer, delta);
		}
	}
}
