package com.velvoria.boxninja;

import com.badlogic.gdx.Game;
import com.velvoria.boxninja.application.AdHandler;
import com.velvoria.boxninja.application.GPSHandler;
import com.velvoria.boxninja.application.ShareHandler;
import com.velvoria.boxninja.screens.MenuScreen;

/**
 * The game itself; the platform hands in its Play Games, ad and share handlers, which the screens
 * reach through the getters.
 */
public class MainGame extends Game {
	/**
	 * The handlers are stored as given, with no null check. Screens call them through the getters.
	 */
	GPSHandler gpshandler;
	AdHandler adHandler;
	ShareHandler shareHandler;

	public MainGame(GPSHandler gpshandler, AdHandler adHandler, ShareHandler shareHandler) {
		this.gpshandler = gpshandler;
		this.adHandler = adHandler;
		this.shareHandler = shareHandler;
	}

	@Override
	public void create() {
		// Every screen reads its textures, sounds and font from Asset, so it loads first.
		Asset.load();
		// After loading, the menu is the first screen shown.
		setScreen(new MenuScreen(this));
	}

	public GPSHandler getGpshandler() {
		return gpshandler;
	}

	public AdHandler getAdHandler() {
		return adHandler;
	}

	public ShareHandler getShareHandler() {
		return shareHandler;
	}
}
