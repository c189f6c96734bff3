/*
 * Builds the title menu on a fixed 480x320 stretched stage: a ninja image, header and PLAY and
 * SCORE buttons stacked in a centred table over a full background image. PLAY plays a sound,
 * slides the ninja up out of view and then switches the game to a new PlayScreen. SCORE opens the
 * leaderboard through the game's services handler when signed in, and otherwise starts sign-in.
 */
package com.velvoria.boxninja.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.velvoria.boxninja.Asset;
import com.velvoria.boxninja.MainGame;
import com.velvoria.boxninja.UIFactory;

public class MenuScreen implements Screen {
	MainGame game;
	/**
	 * Layout is in 480x320 virtual units, stretched to whatever the window size is.
	 */
	Stage stage = new Stage(new StretchViewport(480, 320));
	UIFactory factory = new UIFactory();
	Image ninja;
	
	public MenuScreen(final MainGame game) {
		this.game = game;
		Gdx.input.setCatchBackKey(false);
		// The stage takes input from construction on, before show() has added any actors.
		Gdx.input.setInputProcessor(stage);
	}

	@Override
	public void render(float delta) {
		stage.draw();
		stage.act(delta);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
		// Kept in a field because the PLAY listener animates this same image.
		ninja = new Image(Asset.imageCache.get("ninja"));
		
		Image background = new Image(Asset.imageCache.get("bg"));
		Image header = new Image(Asset.imageCache.get("header"));
		
		Button play = factory.genTextButton("PLAY");
		Button score = factory.genTextButton("SCORE");
		
		play.addListener(new ClickListener(){
			public void clicked(InputEvent e,float x,float y){
				Asset.play("pressed");
				// Keeps the current x and moves y to 320, the top of the viewport, over 0.2
				// seconds; the screen switch runs only after that move ends.
				ninja.addAction(Actions.sequence(
						Actions.moveTo(ninja.getX(), 320, 0.2f),
						Actions.run(new Runnable(){
							public void run(){
								game.setScreen(new PlayScreen(game));
								// Neither Runnable nor ClickListener has dispose(), so this calls
								// MenuScreen.dispose() and frees the stage after the new screen is
								// set.
								dispose();
							}
						})
						));
			}
		});
		score.addListener(new ClickListener(){
			public void clicked(InputEvent e,float x,float y){
				Asset.play("pressed");
				if(game.getGpshandler().isSignedIn()){
					game.getGpshandler().getLeaderboard("YOUR_LEADERBOARD_ID");
				}else{
					game.getGpshandler().signIn();		
				}
			}
		});		
		Table table = new Table();
		table.add(ninja).spaceBottom(5);
		table.row();
		table.add(header).spaceBottom(20);
		table.row();
		table.add(play).spaceBottom(10);
		table.row();
		table.add(score);
		// Filling the stage makes the table centre its rows in the 480x320 area.
		table.setFillParent(true);
				
		// Added before the table so it is drawn underneath it.
		stage.addActor(background);
		stage.addActor(table);
		
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
