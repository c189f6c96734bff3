/*
 * Builds the in-game overlay on its own 480x320 stage: a score label, pause, help and mute
 * buttons, and three dialogs (lose, pause, tutorial) that share one window style. Button listeners
 * call back into PlayScreen to pause, resume, exit or share, while the help button and tutorial
 * OKAY set screen.pause directly. Stored preferences hold the first-play flag, the mute setting
 * and the highest score. PlayScreen pushes the score in through update() and draws the overlay
 * with drawUI() each frame.
 */
package com.velvoria.boxninja.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.velvoria.boxninja.Asset;
import com.velvoria.boxninja.UIFactory;
import com.velvoria.boxninja.screens.PlayScreen;

public class WorldUI {

	Button pause;
	Button question;
	Label scorelabel;
	Dialog lose;
	Dialog tutorial;
	Dialog pauseView;
	Stage stage;
	Preferences pref;
	
	/**
	 * Last score pushed by update(), read by poplose() when the round ends.
	 */
	int score;
	int width, height;

	PlayScreen screen;
	UIFactory factory;

	public WorldUI(final PlayScreen screen) {
		width = 480;
		height = 320;
		stage = new Stage(new StretchViewport(width, height));
		pref = Gdx.app.getPreferences(Asset.dataStorageName);
		
		this.screen = screen;		
		score = 0;
		
		factory = new UIFactory();
		
		scorelabel = factory.genLabel("");
		pause = factory.genPausebutton();
		question = factory.genQuestion();

	
		Window.WindowStyle style = new Window.WindowStyle();
		style.background = factory.convertTexture("alert");
		style.titleFont = Asset.UIFont;
		
		lose = new Dialog("", style);
		pauseView = new Dialog("", style);
		
		TextButton okay = factory.genTextButton("OKAY");
		TextButton share = factory.genTextButton("SHARE");
		
		tutorial = new Dialog("",style);
		tutorial.getContentTable().add(new Image(Asset.imageCache.get("tut")));
		
		question.addListener(new ClickListener(){
			public void clicked(InputEvent e,float x,float y){
				Asset.play("pressed");
				// Sets the flag instead of calling screen.pause(), so only the tutorial opens and
				// not the pause dialog.
				screen.pause = true;
				popTutorial();
			}
		});
		
		pause.addListener(new ClickListener(){
			public void clicked(InputEvent e,float x,float y){
				Asset.play("pressed");
				screen.pause();
			}
		});
		share.addListener(new ClickListener(){
			public void clicked(InputEvent e, float x,float y){
				Asset.play("pressed");
				// Shares the stored highest score, not this round's score, then shows the lose
				// dialog again because clicking a dialog button hides it.
				screen.share(pref.getInteger("highest"));
				lose.show(stage);
			}
		});
		okay.addListener(new ClickListener() {
			public void clicked(InputEvent e, float x, float y) {
				Asset.play("pressed");
				screen.exit();
			}
		});
		TextButton resume = factory.genTextButton("RESUME");
		resume.addListener(new ClickListener(){
			public void clicked(InputEvent e,float x,float y){
				Asset.play("pressed");
				screen.resume();
			}
		});
		
		TextButton exit = factory.genTextButton("EXIT");
		exit.addListener(new ClickListener(){
			public void clicked(InputEvent e,float x,float y){
				Asset.play("pressed");
				screen.exit();
			}
		});
		TextButton tutorialResume = factory.genTextButton("OKAY");
		tutorialResume.addListener(new ClickListener(){
			public void clicked(InputEvent e,float x, float y){
				Asset.play("pressed");
				// Unfreezes the world; the tutorial dialog hides itself on this click.
				screen.pause = false;
			}
		});
		tutorial.button(tutorialResume);
		// A missing key reads as false, so the tutorial opens only the first time, and the flag is
		// flushed at once to persist.
		boolean played = pref.getBoolean("played?");
		if(played == false){
			popTutorial();
			pref.putBoolean("played?", true);
			pref.flush();
		}
		
		pauseView.text(factory.genLabel("PAUSE"));
		pauseView.button(resume);
		pauseView.button(exit);

		lose.button(okay);
		lose.button(share);

		// Top edge sits 10 units below the 320-unit top of the stage.
		pause.setPosition(10, 310 - pause.getHeight());
		question.setPosition(40,310 - pause.getHeight());
		// Centres the label on x = 480 / 3 = 160.
		scorelabel.setPosition(width / 3 - scorelabel.getMinWidth() / 2, 300);
		setUpMuteButton();
		stage.addActor(scorelabel);
		stage.addActor(pause);
		stage.addActor(question);
	}
	
	private void setUpMuteButton(){
		boolean mute = pref.getBoolean("mute");
		String path;
		if(mute){
			path = "mute";
		}else{
			path = "sound";
		}
		
		final Button muteButton = factory.genImageButton(path);
		muteButton.setPosition(70 - scorelabel.getMaxWidth() / 2, 310 - pause.getHeight());
		
		muteButton.addListener(new ClickListener(){
			public void clicked(InputEvent e, float x, float y){
				// Flips the stored flag, swaps the button's up image to match, then flushes so the
				// setting survives a restart.
				pref.putBoolean("mute", !pref.getBoolean("mute"));
				if(pref.getBoolean("mute")){
					muteButton.getStyle().up = factory.convertTexture("mute");
				}else{
					muteButton.getStyle().up = factory.convertTexture("sound");
				}
				pref.flush();
			}
		});
		stage.addActor(muteButton);
	}

	public void update(int score) {
		this.score = score;
		scorelabel.setText(""+score);
		// Centred again after each change, since the label's width changes with the number of
		// digits.
		scorelabel.setPosition(width / 3 - scorelabel.getMinWidth() / 2, 300);
	}

	public void drawUI(){
		stage.draw();
		// act() without an argument uses the frame's delta time.
		stage.act();
	}

	public void poplose() {
		pref = Gdx.app.getPreferences(Asset.dataStorageName);
		int high = pref.getInteger("highest");
		int currscore = score;
		Label content = factory.genLabel("");
		
		// Only a strictly higher score is saved; with a stored 12 and a score of 15, 15 is written
		// and shown on both lines, while a tie leaves the stored value unchanged.
		if(currscore > high){
			pref.putInteger("highest",currscore);
			pref.flush();
			content.setText("SCORE :   " + currscore
			+ "\nHIGHEST : " + currscore);
			lose.text(content);
		}else{
			content.setText("SCORE :   " + currscore
			+ "\nHIGHEST : " + high);
			lose.text(content);
		}
		// Shown after the text is added, since show() sizes the dialog to what it holds.
		lose.show(stage);
	}

	public void popPause(){
		pauseView.show(stage);
	}
	
	public void popTutorial(){
		tutorial.show(stage);
	}
	/**
	 * Returned as an InputProcessor so PlayScreen can add the stage to its multiplexer.
	 */
	public InputProcessor getStage(){
		return stage;
	}

	public void dispose(){
		stage.dispose();
	}
}
