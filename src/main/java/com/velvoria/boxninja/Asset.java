/*
 * Loads and holds the game's shared resources in static fields: the preferences store, a texture
 * cache keyed by short names, four sound effects and the UI font. load must run once before
 * anything reads these fields, since they stay null until then; UIFactory and the game code then
 * fetch textures by key, and play sounds by name through play, which checks the stored mute flag
 * on every call.
 */
package com.velvoria.boxninja;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.ObjectMap;

public class Asset {
    public static BitmapFont UIFont;
    public static String dataStorageName = "boxninjascore";
    public static Preferences pref;

    /**
     * Keys are the names put in load; get returns null for any other key.
     */
    public static ObjectMap<String, Texture> imageCache;
    public static Texture[] wall;
    static ObjectMap<String, Sound> sound;

    /**
     * Linear filtering for both shrinking and enlarging smooths textures drawn at a size other
     * than their pixel size.
     */
    public static Texture loadTexture(String file) {
        Texture t = new Texture(Gdx.files.internal(file));
        t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        return t;
    }

    public static void load() {
        pref = Gdx.app.getPreferences(dataStorageName);
        sound = new ObjectMap<String, Sound>();

        imageCache = new ObjectMap<String, Texture>();
        imageCache.put("ninja", loadTexture("ninjad.png"));
        imageCache.put("wall1", loadTexture("wall.png"));
        imageCache.put("wall2", loadTexture("wall.png"));
        imageCache.put("wall3", loadTexture("wall3.png"));
        imageCache.put("wall4", loadTexture("wall4.png"));
        imageCache.put("bg", loadTexture("background.png"));
        imageCache.put("button", loadTexture("button.png"));
        imageCache.put("pause", loadTexture("pause.png"));
        imageCache.put("header", loadTexture("header.png"));
        imageCache.put("alert", loadTexture("alert.png"));
        imageCache.put("tut", loadTexture("tutorial.png"));
        imageCache.put("question", loadTexture("question.png"));
        imageCache.put("aim", loadTexture("aim.png"));
        imageCache.put("ink", loadTexture("ink.png"));
        imageCache.put("plus", loadTexture("plus.png"));
        imageCache.put("sound", loadTexture("sound.png"));
        imageCache.put("mute", loadTexture("mute.png"));


        sound.put("pressed", loadSound("sound/pressed.wav"));
        sound.put("success", loadSound("sound/success.wav"));
        sound.put("jump", loadSound("sound/Jump.wav"));
        sound.put("fall", loadSound("sound/fall.wav"));

        // The TrueType font is rasterised once at 12 pixels into a bitmap font; the generator is
        // only needed for that step and is disposed right after, while the generated font stays
        // usable.
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator
                (Gdx.files.internal("fonts/Bevan.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 12;
        UIFont = generator.generateFont(parameter);
        UIFont.setColor(Color.BLACK);
        // The font's glyph page is itself a texture, so it gets the same linear filter as the
        // images.
        UIFont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        generator.dispose();
    }

    /**
     * name must be one of the keys put in load (pressed, success, jump, fall); getBoolean returns
     * false when mute was never stored, so sound is on by default.
     */
    public static void play(String name){
        if (!pref.getBoolean("mute")){
            sound.get(name).play();
        }
    }

    public static Sound loadSound(String location) {
        return Gdx.audio.newSound(Gdx.files.internal(location));
    }

    public static void dispose() {
    }

}
