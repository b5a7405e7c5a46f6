/*
 * Builds the menu's touch regions once, at construction, by reading the rect elements whose id
 * starts with "region" from the menu's SVG resource and turning them into hit boxes in the menu
 * layer's coordinates. setup then paints the game screen's cube, the menu image and, when sound is
 * on, a check mark over the sound checkbox region. onTouchDown matches a tap to the first region
 * that contains it and is not a checkbox, then runs that button's action. A tap that matches no
 * such region returns to screen 1.
 */
package app.render;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.raldazo.MagicCubeApplication;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import javax.vecmath.Point2f;

/**
 * Menu screen drawn over the game's cube, with its buttons laid out by the
 * regions of an SVG resource.
 */
public final class MenuScreen extends Scene {

    /** Game screen whose cube is drawn behind the menu. */
    public GameScreen gameScreen;
    /** Menu layer containing the menu buttons. */
    public Button menuLayer;
    /** Layer with the check mark drawn over the sound checkbox. */
    public Button checkLayer;

    public MenuScreen(GameRenderer game) {
        super(game);
        // Screen 1 is the same screen that onTouchDown switches back to when a tap misses every
        // button.
        gameScreen = (GameScreen)game.getScreen(1);
        menuLayer = new Button("menu", GameUtils.screenWidth, -1f);
        menuLayer.setPosition(menuLayer.getWidth()/2f, menuLayer.getHeight()/2f);
        Button layer = menuLayer;
        String name = layer.name;
        HitBox bounds = layer.bounds;
        ArrayList<HitBox> hitRects = new ArrayList<>();
        // read the button regions, normalized to the SVG's view box
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            int resourceId = GameUtils.getRawResourceId(name);
            parser.setInput(GameUtils.context.getResources().openRawResource(resourceId), null);
            int eventType = parser.getEventType();
            float offsetX = -1f;
            float viewWidth = 0f;
            float offsetY = -1f;
            float viewHeight = 0f;
            // Any parse or number-format exception ends the loop and is swallowed by the empty
            // catch, so hitRects keeps only the regions read before the failure.
            for (; eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                String tagName = parser.getName();
                if (eventType == XmlPullParser.START_TAG) {
                    if (tagName.equals("svg")) {
                        // The third and fourth numbers of viewBox are its width and height, and
                        // every region is divided by them to get fractions of the image.
                        String[] viewBox = parser.getAttributeValue(null, "viewBox").split(" ");
                        viewWidth = Float.parseFloat(viewBox[2]);
                        viewHeight = Float.parseFloat(viewBox[3]);
                    } else if (tagName.equals("g")) {
                        // Only the first g element sets the offset, because offsetX stops being -1
                        // after that; later groups leave it unchanged.
                        if (offsetX == -1f) {
                            String transform = parser.getAttributeValue(null, "transform");
                            if (transform != null) {
                                // strip the 10-character prefix and the closing parenthesis
                                String[] translate = transform.substring(10, transform.length() - 1).split(",");
                                offsetX = Float.parseFloat(translate[0]);
                                offsetY = Float.parseFloat(translate[1]);
                            } else {
                                offsetX = 0f;
                                offsetY = 0f;
                            }
                        }
                    } else if (tagName.equals("rect")) {
                        String id = parser.getAttributeValue(null, "id");
                        if (id.startsWith("region")) {
                            // Skips "region" plus one more character, so an id such as
                            // "region-sound" gives the tag "sound".
                            String tag = id.substring(7);
                            float x = Float.parseFloat(parser.getAttributeValue(null, "x"));
                            float y = Float.parseFloat(parser.getAttributeValue(null, "y"));
                            float width = Float.parseFloat(parser.getAttributeValue(null, "width"));
                            float height = Float.parseFloat(parser.getAttributeValue(null, "height"));
                            // Stores the region's center as a fraction of the view box. With x
                            // 100, width 50, offsetX 10 and viewWidth 400, the center is (25 +
                            // 110) / 400 = 0.3375.
                            hitRects.add(new HitBox(tag, (width / 2f + (x + offsetX)) / viewWidth,
                                    (height / 2f + (y + offsetY)) / viewHeight, width / viewWidth, height / viewHeight));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // map the normalized regions onto the layer's bounds
        HitBox box = new HitBox();
        // Each normalized box is overwritten in place, and box only receives a copy of the values.
        // With bounds width 1080 and bounds.x 540, the x of 0.3375 becomes 0.3375 * 1080 + 540 -
        // 540 = 364.5.
        for (int i = 0; i < hitRects.size(); i++) {
            HitBox rect = hitRects.get(i);
            float x = box.x = rect.x * bounds.width + bounds.x - bounds.width / 2f;
            float y = box.y = rect.y * bounds.height + bounds.y - bounds.height / 2f;
            float width = box.width = rect.width * bounds.width;
            float height = box.height = rect.height * bounds.height;
            rect.x = x;
            rect.y = y;
            rect.width = width;
            rect.height = height;
        }
        // List order matters: onTouchDown acts on the first matching region.
        layer.hitRects = hitRects;
        float w = GameUtils.screenWidth*0.2f;
        // The check mark is sized to a fifth of the screen width.
        checkLayer = new Button("check", -1f, w);
    }

    @Override
    public final void setup() {
        Bitmap bitmap = renderer.bitmap;
        // Clears the shared bitmap before the cube is rendered, so nothing from the previous frame
        // remains under the menu.
        bitmap.eraseColor(Color.TRANSPARENT);
        renderer.dirty = true;
        gameScreen._cube.render(game.camera);
        renderer.drawBitmap(menuLayer.image,
                             menuLayer.bounds.x, menuLayer.bounds.y);
        if (game.soundEnabled) {
            HitBox box = null;
            for(HitBox b : menuLayer.hitRects) {
                if (b.tag.equals("soundcheckbox")) {
                    box = b;
                    break;
                }
            }
            // Centers the check mark on the region tagged "soundcheckbox".
            checkLayer.setPosition(box.x, box.y);
            checkLayer.draw(renderer);
        }
    }

    @Override
    public final void onTouchDown(Point2f event) {
        String tag = null;
        Button layer = menuLayer;
        float x = event.x;
        float y = event.y;
        for (HitBox box : layer.hitRects) {
            if (!box.contains(x, y))
                continue;
            // Checkbox regions are passed over, so a tap inside one is handled by another region
            // that also contains it, such as "sound", or by the miss branch.
            if (!box.tag.endsWith("checkbox")) {
                tag = box.tag;
                break;
            }
        }
        if (tag != null) {
            if (tag.equals("sound")) {
                game.soundEnabled = !game.soundEnabled;
            } else if (tag.equals("scramble")) {
                game.switchScreen(4);
            } else if (tag.equals("solver")) {
                game.switchScreen(3);
            } else if (tag.equals("upgrade")) {
                MagicCubeApplication app = (MagicCubeApplication)GameUtils.context.getApplicationContext();
                app.launchUpgradeFlow((Activity)GameUtils.context);
            } else if (tag.equals("privacy")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/cube-privacy-policy.html"));
                GameUtils.context.startActivity(browserIntent);
            } else if (tag.equals("rate")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=com.example.magiccube"));
                GameUtils.context.startActivity(intent);
                // After opening the store page, the menu closes back to screen 1.
                game.switchScreen(1);
            } else if (tag.equals("exit")) {
                game.saveState();
                game.currentScreen.stop();
                ((Activity)GameUtils.context).finish();
            }
            // The button sound plays after each matched action, including after exit has called
            // finish.
            game.playSound("button");
        } else {
            game.switchScreen(1);
        }
    }

}
