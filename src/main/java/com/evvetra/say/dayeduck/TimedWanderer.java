/*
 * Particle sprite that moves one unit in d() with a random sideways step on each move() call until
 * its random lifetime runs out. After that, isExpired() stays true.
 */
package com.evvetra.say.dayeduck;

import java.util.Random;

/**
 * 用 步行者精灵 来画 粒子
 *
 */
public final class TimedWanderer extends org.anddev.andengine.entity.sprite.b{
	
	private Random random = new Random();
	// 是否过期
	private boolean expired = false;
	// 生存时间
	private long lifetimeMs = (random.nextInt(7) + 2) * 1000;
	private long startTimeMs = System.currentTimeMillis();
	
	/**
	 * 游走
	 */
	public TimedWanderer(final float pX, final float pY,final float pW,final float pH, final org.anddev.andengine.opengl.texture.b.b pTextureRegion){
		
		super(pX, pY,pW,pH, pTextureRegion);
		
	}
	
	// 移动
	public final void move(){
		
		if(System.currentTimeMillis()-startTimeMs<lifetimeMs){
		
			if(random.nextBoolean()){
				
				a(q_() + random.nextInt(10), d() + 1);
				
			}else{
				
				a(q_() + random.nextInt(10)*-1, d() + 1);
				
			}
			
		}else
		{
			
			expired = true;
			
		}
		
	}
	
	// 是否过期
	public final boolean isExpired(){
		
		return expired;
		
	}
	
}
