/*
 * Same shape as BackgroundSprite but placed at x 0 and a caller-given y. GameScene builds the
 * ground and the bottom bar from it, and its a(GL10) override adds the same three GL calls after
 * the superclass step.
 */
package com.evvetra.say.dayeduck;

import javax.microedition.khronos.opengles.GL10;

final class GroundSprite extends org.anddev.andengine.entity.sprite.b{
	
		final GameScene gameScene;
		
		GroundSprite(final GameScene gameScene, final float pY, final float pW, final float pH, final org.anddev.andengine.opengl.texture.b.b pTextureRegion){
			
			super(0,pY, pW, pH, pTextureRegion);
		    this.gameScene = gameScene;
			
		}

        // 绘制前 额外设置 GL 状态
        @Override
        protected final void a(final GL10 pGL) {
                super.a(pGL);
                org.anddev.andengine.opengl.c.b.g(pGL);
                org.anddev.andengine.opengl.c.b.c(pGL);
                org.anddev.andengine.opengl.c.b.j(pGL);
        } 
	
}
