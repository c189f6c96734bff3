/*
 * Point counter that starts at zero and goes up by one on each increase call, printing a line each
 * time.
 */
package com.velvoria.boxninja.model;

public class Score {

	private int score = 0;
	
	public void increase(){
		System.out.println("score increased");
		score++;
	}

	public int getScore() {
		return score;
	}
}
