/*
 * Makes walls at a random x in a range and at height 5, counting calls in pass to make some walls
 * shorter.
 */
package com.velvoria.boxninja.model;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.World;

public class WallFactory {
	
    int pass;
    float blockSize;
    World world;
    
    public WallFactory(World world){
        this.world = world;
        // Starts at -2, so the first two generateWall calls see -1 and 0.
        pass =-2;
        blockSize = 0.32f;
    }
    
    public Wall generateWall(float midpoint, float endpoint){
        pass++;
        return buildWall(midpoint, endpoint, decideWidth());
    }
    
    public Wall buildWall(float midPoint, float endPoint, float width){
        System.out.println(pass);
        float x = MathUtils.random(midPoint, endPoint);
        int heightCamY = 5;
        return new Wall(world, x, heightCamY, decideWidth());
    }
    
    private int decideWidth(){
        int i =4;
        // Pass 0 or -1 gives 4, pass 50 gives 2 because 25 is checked first, and pass 10 gives 3.
        if(pass==0){
            // pass 0 keeps the full width
        }else if(pass%25==0){
            i =2;
        }else if(pass%5==0){
            i=3;
        }    
        return i;
    }
    
    /**
     * Builds a full four-block wall at a fixed spot and leaves pass unchanged.
     */
    public Wall generateWall(int x, int y){
        int startingWidth = 4;
        return new Wall(world, x, y, startingWidth);
    }
    
}
