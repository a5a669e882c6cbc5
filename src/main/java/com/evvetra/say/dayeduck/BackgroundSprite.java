/*
 * Sprite placed at the origin with a caller-given width and height, holding a GameScene reference;
 * GameScene uses one as its backdrop under scene.b(0). Its a(GL10) override runs the superclass
 * step, then three static GL calls.
 */
package com.evvetra.say.dayeduck;

import javax.microedition.khronos.opengles.GL10;

final class BackgroundSprite extends org.anddev.andengine.entity.sprite.b{
	
		final GameScene gameScene;
		
		BackgroundSprite(final GameScene gameScene, final float pW, final float pH, final org.anddev.andengine.opengl.texture.b.b pTextureRegion){
			
			super(0, 0, pW, pH, pTextureRegion);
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
