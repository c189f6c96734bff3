/*
 * Builds scene2d widgets whose looks come from Asset: buttons and images use textures from
 * Asset.imageCache by key, and text buttons use Asset.UIFont. Each call makes a new style object,
 * so changing one widget's style leaves the others alone. Asset.load must have run before any of
 * these methods is called.
 */
package com.velvoria.boxninja;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class UIFactory {

    public TextButton genTextButton(String title) {
        TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
        textButtonStyle.font = Asset.UIFont;
        textButtonStyle.up = convertTexture("button");
        // Text buttons draw their label in this white rather than in the black set on the shared
        // font.
        textButtonStyle.fontColor = Color.WHITE;

        return new TextButton(title, textButtonStyle);
    }


    public Button genQuestion() {
        Button.ButtonStyle currentstyle = new Button.ButtonStyle();
        currentstyle.up = convertTexture("question");
        return new Button(currentstyle);

    }

    public Label genLabel(String text) {
        Label.LabelStyle style = new Label.LabelStyle();

        // Each label gets a new libGDX default font rather than Asset.UIFont; the linear filter
        // smooths it when scaled.
        BitmapFont font = new BitmapFont();
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        style.font = font;
        return new Label(text, style);
    }


    public Button genPausebutton() {
        Button.ButtonStyle btnstyle = new Button.ButtonStyle();
        btnstyle.up = convertTexture("pause");

        return new Button(btnstyle);
    }

    public Button genImageButton(String texture) {
        Button.ButtonStyle soundstyle = new Button.ButtonStyle();
        soundstyle.up = convertTexture(texture);
        return new Button(soundstyle);

    }

    public Image genImage(String imgname) {
        return new Image(Asset.imageCache.get(imgname));
    }

    /**
     * Wraps the whole texture as one region, so the drawable shows the full image at its pixel
     * size unless the widget resizes it.
     */
    public TextureRegionDrawable convertTexture(String input){
        return new TextureRegionDrawable(new TextureRegion(Asset.imageCache.get(input)));
    }

}
