package com.velvoria.boxninja.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Screen;

public class BackKeyCommand extends InputAdapter{
	
    Screen screen;
    
    public BackKeyCommand(Screen s){
        this.screen = s;               
        // Back must be caught here, or the platform closes the app instead of raising a BACK key
        // event.
        Gdx.input.setCatchBackKey(true);
    }
    
    
    @Override
    public boolean keyDown(int keycode) {
    /* The Back key is caught and pauses the screen instead of leaving the app. */
        if(keycode == Keys.BACK){
            screen.pause();
        }
        // Returns false so other processors still receive every key.
        return false;
    }   
}
