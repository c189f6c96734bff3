/*
 * Runs one round of play. show() builds a fresh WorldModel and a WorldController that also
 * receives the Box2D world's contact events, then sends input through a multiplexer. render()
 * advances the controller only while not paused, but always draws the world and the UI with the
 * model's current score. The screen also leads back to the menu and passes the score on to the
 * game's leaderboard and share handlers.
 */
package com.velvoria.boxninja.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.velvoria.boxninja.MainGame;
import com.velvoria.boxninja.controller.WorldController;
import com.velvoria.boxninja.input.BackKeyCommand;
import com.velvoria.boxninja.input.InputCommands;
import com.velvoria.boxninja.input.InputHandler;
import com.velvoria.boxninja.input.SlingInput;
import com.velvoria.boxninja.model.WorldModel;
import com.velvoria.boxninja.view.WorldRenderer;
import com.velvoria.boxninja.view.WorldUI;

public class PlayScreen implements Screen {
	WorldRenderer worldrenderer;
	WorldController worldcontroller;
	WorldUI worldui;
	WorldModel worldmodel;
	InputMultiplexer multiplexer;
	InputCommands command;
	MainGame game;

	/**
	 * Public so WorldUI can freeze and unfreeze the world directly without showing the pause
	 * dialog.
	 */
	public boolean pause;

	public PlayScreen(final MainGame game) {
		this.game = game;
	}

	@Override
	public void show() {

		pause = false;
		worldmodel = new WorldModel();
		worldcontroller = new WorldController(this);

		// The controller is both the per-frame updater and the collision listener for the world.
		worldmodel.getWorld().setContactListener(worldcontroller);

		command = new SlingInput(this);
		multiplexer = new InputMultiplexer();
		InputHandler gameInput = new InputHandler(this);
		BackKeyCommand back = new BackKeyCommand(this);
		// The handler forwards its gestures to the SlingInput command, which getGameinput() also
		// exposes.
		gameInput.setCommand(command);

		worldrenderer = new WorldRenderer();
		worldui = new WorldUI(this);

		// The multiplexer offers each event to its processors in the order they were added, and
		// stops at the first one that returns true.
		multiplexer.addProcessor(gameInput);
		multiplexer.addProcessor(worldui.getStage());
		multiplexer.addProcessor(back);

		Gdx.input.setInputProcessor(multiplexer);
	}

	@Override
	public void render(float delta) {
		// While paused the world stays frozen but is still drawn, so dialogs appear over a still
		// scene.
		if (!pause) {
			worldcontroller.update(delta);
		}
		worldrenderer.render(this);
		worldui.update(worldmodel.getScore().getScore());
		worldui.drawUI();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
		pause = true;
		// Also the lifecycle callback, so backgrounding the app shows the pause dialog; it needs
		// show() to have created worldui first.
		worldui.popPause();
	}

	@Override
	public void resume() {
		// Only clears the flag; a scene2d Dialog hides itself when one of its buttons is clicked.
		pause = false;
	}

	@Override
	public void dispose() {
		worldmodel.dispose();
		worldrenderer.dispose();
		worldui.dispose();
	}

	public InputCommands getGameinput() {
		return command;
	}

	public WorldModel getWorldModel() {
		return worldmodel;
	}

	public WorldRenderer getRenderer() {
		return worldrenderer;
	}

	public WorldUI getUI() {
		return worldui;
	}
	public void gameover(){
		
	}
	
	public void exit(){
		// The menu becomes the active screen before this screen's world, renderer and UI are
		// freed.
		game.setScreen(new MenuScreen(game));
		dispose();
	}

	public void submit() {
		// When not signed in the score is not sent and nothing else happens.
		if(game.getGpshandler().isSignedIn()){
			game.getGpshandler().submitScore(
					"YOUR_LEADERBOARD_ID",
					worldmodel.getScore().getScore()
			);
		}
		
	}
	
	public void share(final int score){
		game.getShareHandler().shareScore(score);
	}	
}
