/*
 * GameView is a GLSurfaceView that creates the GameRenderer on an OpenGL ES 2 context with a
 * multisample config and a translucent surface, drawing only when a render is requested.
 * onTouchEvent copies each pointer's position into the renderer's touch list, indexed by pointer
 * id, then forwards down, up and move for pointer 0 to the current screen and requests a render.
 * Events arriving before the renderer is ready are ignored.
 */
package app.render;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.MotionEvent;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.vecmath.Point2f;

public final class GameView extends GLSurfaceView {
    public final GameRenderer renderer;

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (renderer.ready) {
        	try {
                int pointerCount = event.getPointerCount();
                
                for (int n = 0; n < pointerCount; ++n){
                    float x = event.getX(n);
                    float y = event.getY(n);
                    int id = event.getPointerId(n);

                    // The touch list holds ten points, so a pointer id of 10 or more throws; the
                    // outer catch logs it and the rest of the event is skipped.
                    Point2f point = renderer.touches.get(id);
                    point.x = x;
                    point.y = y;
                }
                
                // The action index names the pointer that went down or up, which can differ from
                // pointer 0.
                int pointerIndex = event.getActionIndex();
                int id = event.getPointerId(pointerIndex);
                
                switch(event.getActionMasked()) {
	                case MotionEvent.ACTION_DOWN:
	            	case MotionEvent.ACTION_POINTER_DOWN:
	            		Point2f point = renderer.touches.get(id);
	            		
	            		// A down while more than one pointer is on screen sets _wholeCube, but only
	            		// when the current screen is screen 1.
	            		if (pointerCount > 1){
	                        if (renderer.currentScreen == renderer.getScreen(1)){
	                            ((GameScreen)renderer.currentScreen)._wholeCube = true;
	                        }
	            		}
	            		
	                    // only the first pointer drives the screen
	                    if (id == 0){
	                    	renderer.currentScreen.onTouchDown(point);
	                        GameUtils.requestRender(); 
	                        renderer.pointerDown = true;
	                    }
	            		break;
	            	case MotionEvent.ACTION_UP:
	            	case MotionEvent.ACTION_POINTER_UP:
	                    point = renderer.touches.get(id);
	                    
	                    if (id == 0){
	                    	renderer.currentScreen.onTouchUp();
	                    	GameUtils.requestRender(); 
	                    	renderer.pointerDown = false;
	                    }
	            		break;
	            	case MotionEvent.ACTION_MOVE:
	    	            // pointerDown is set only by pointer 0, and the move always reads
	    	            // touches[0], so other fingers never drive moves.
	    	            if (renderer.pointerDown) {
	    	                // The inner try lets a render still be requested when the screen's
	    	                // move handler fails.
	    	                try {
	    	                    point = renderer.touches.get(0);
	    	                    renderer.currentScreen.onTouchMove(point);
	    	                } catch (Exception e) { Log.e("GameView", "move failed", e); }

	                        GameUtils.requestRender(); 
	                    }
	            		break;
                }
            } catch (Exception e) {
                StringWriter writer = new StringWriter();
                e.printStackTrace(new PrintWriter(writer));
                Log.e("GameView", writer.toString());
            }
        }

        // The event is consumed even when the renderer is not ready.
        return true;
    }

    public GameView(Context ctx) {
        super(ctx);
        setEGLContextClientVersion(2);
        setEGLConfigChooser(new MultisampleConfigChooser());
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        renderer = new GameRenderer();
        setRenderer(renderer);
        // Frames are drawn only after requestRender, which is why each touch case calls it.
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public BaseRenderer getRenderer(){ return renderer; }
}
