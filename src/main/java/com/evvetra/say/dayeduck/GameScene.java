/*
 * Runs the duck-shooting game on an engine Scene. The constructor builds the backdrop, five
 * wrapping birds, the ground and HUD sprites, the title menu and a GameSceneListener, then sets
 * a_(false) on the HUD until startGame(true). Each update() call wraps the birds. While the state
 * is STATE_PLAYING and not paused, update() also moves the crosshair by the velocity from
 * onAccelerometer, advances particles, redraws the HUD on request, and spawns ducks in waves of
 * four with six shots each. onTouch aims and calls shoot(), which scores at most one duck, queues
 * particles under a lock and spends a shot. Once 20 ducks have spawned and all are gone, 16 or
 * more hits start the next level and fewer end the session.
 */
package com.evvetra.say.dayeduck;

import android.content.Context;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Random;

import org.anddev.andengine.entity.scene.Scene;

public final class GameScene {
	
	// Main Scene
    private Scene scene;
    // Reference to game
    final DuckGame game;
    
    // Game states
    public static final int STATE_IDLE = 0;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_CLEARED = 2;
    /**
     * Only STATE_IDLE and STATE_PLAYING have a branch in update(); in STATE_CLEARED only the birds
     * keep moving until startGame changes the state.
     */
    int state;
    
    // Settings
	boolean sfxEnabled;
	boolean vibrateEnabled;
	/**
	 * Gates onAccelerometer, and decides whether resetLevel(true) sets a_(true) on pauseButton.
	 */
	boolean accelerometerEnabled;
	/**
	 * When touchControl and keyControl are both true, onTouch takes only the touch-drag path.
	 */
	boolean touchControl;
	boolean keyControl;
	private Random random = new Random();
	// 仇恨的鸭子 列表
	private java.util.ArrayList<Duck2> enemies = new java.util.ArrayList<Duck2>();
	// 被杀死的鸭子 列表
	private java.util.ArrayList<Duck2> destroyedEnemies = new java.util.ArrayList<Duck2>();
	
	
	// 粒子
	private java.util.ArrayList<TimedWanderer> particles = new java.util.ArrayList<TimedWanderer>();
	/**
	 * shoot() appends new particles here under its lock, and updateParticles moves them into
	 * particles, so particles itself is only walked inside update().
	 */
	private java.util.ArrayList<TimedWanderer> pendingParticles = new java.util.ArrayList<TimedWanderer>();
	/**
	 * Scratch list filled while iterating particles, because removing from particles inside that
	 * for-each would fail with ConcurrentModificationException; it is emptied at the end of each
	 * pass.
	 */
	private java.util.ArrayList<TimedWanderer> expiredParticles = new java.util.ArrayList<TimedWanderer>();
	
	
	private java.util.ArrayList<WrappingSprite> birds = new java.util.ArrayList<WrappingSprite>();
	/**
	 * Read only by the constructor's bird loop.
	 */
	private int birdCount = 5;
	
	/**
	 * Per-update offsets that movePlayer adds to the crosshair; onAccelerometer sets them and
	 * resetLevel zeroes them.
	 */
	private float velocityX = 0;
	private float velocityY = 0;
	
	// 剩余子弹数量
    int shotsLeft = 6;
    /**
     * Set after any change to shotsLeft. update() then calls updateHud once and clears the flag,
     * so the HUD is rebuilt on the update path and not inside shoot().
     */
    private boolean needsHudRefresh = false;
    /**
     * One icon per remaining shot, kept in left-to-right order by updateHud.
     */
    private ArrayList<org.anddev.andengine.entity.sprite.b> ammoIcons = new ArrayList<org.anddev.andengine.entity.sprite.b>();
    
    // 如果为真 则 剩余的鸭子飞走
    private boolean enemiesExhausted = false;
    /**
     * Ducks per level, spawned four per wave, so five waves of six shots each reach 20.
     */
    private final int maxEnemySpawns = 20;
    // 命中次数
    private int hitCount = 0;
    // 生成次数
    private int spawnCount = 0;
    // 游戏目标
    private final int targetHits = 16;
    // 游戏积分
    Double score = 0.0;
    // 敌人移动速度
    private float enemySpeed = 1.0f;
    // 当前游戏关卡
    private int levelNumber = 1;
    
    /**
     * False until the first update(), which then calls game.onGameStarted(). restartSession() sets
     * it back, so the next update() calls it again.
     */
    boolean started = false;
    boolean paused = false;
    /**
     * Time of the pause() call that set paused; resume() uses it to credit each duck with the
     * paused span.
     */
    private long pauseStartTimeMs;
    
    // 背景精灵
    private org.anddev.andengine.entity.sprite.b background;
    
    // 地面线条精灵
    private org.anddev.andengine.entity.sprite.b ground;
    
	// 底栏
	private org.anddev.andengine.entity.sprite.b bottomBar;
	// 地面精灵（限制准心范围 和 鸭子的生成高度）
	private org.anddev.andengine.entity.sprite.b floor;
	// 血量精灵（射击时显示，随后淡出）
	private org.anddev.andengine.entity.sprite.b hpBar;
	// 能量球精灵（射击时 显示在准心处，随后淡出）
	private org.anddev.andengine.entity.sprite.b energyBar;
	// 准星
	private org.anddev.andengine.entity.sprite.b crosshair;
	// 暂停按钮
	org.anddev.andengine.entity.sprite.b pauseButton;
	// 积分文字精灵
	private org.anddev.andengine.entity.b.b scoreLabel;
	private org.anddev.andengine.entity.b.a scoreText;
	// 下一关
	private org.anddev.andengine.entity.b.b nextLevelText;
	// 合格数 ： 目标数
	private org.anddev.andengine.entity.b.a progressText;
	// 关
	private org.anddev.andengine.entity.b.a levelText;
	
	// 初始菜单 标题精灵
	org.anddev.andengine.entity.sprite.b titleSprite;
	// 敲击 射击 按钮
	org.anddev.andengine.entity.sprite.b playButton;
	// 退出 游戏按钮
	org.anddev.andengine.entity.sprite.b exitButton;
	   
	// 构造函数
	/*
	 * 构造函数中 传入 主场景
	 */
	public GameScene(final Scene s,final DuckGame theGame){
		
		scene = s;
		game = theGame;
		// 初始游戏状态
		state = STATE_IDLE;
		
		background = new BackgroundSprite(this,
				DuckGame.backgroundRegion.b(),
				DuckGame.backgroundRegion.c(),
				DuckGame.backgroundRegion);
		scene.b(0).a(background);
				
		for(int i = 0;i<birdCount;i++){
			  
			WrappingSprite sprite;
			float speed = 0.0f;
			// nextInt(3)+1 gives 1 to 3, and every x is below 700. Kind 1 starts with y below 160
			// and speed 1.0 to 1.4, kind 2 below 120 with speed 0.5 to 0.9, and kind 3 below 80
			// with speed 0.1 to 0.4.
			switch(random.nextInt(3) + 1){
			case 1:
		    	sprite = new WrappingSprite(random.nextInt(700), random.nextInt(160), DuckGame.birdRegion1.b(), DuckGame.birdRegion1.c(), DuckGame.birdRegion1);
		    	speed = ((float)(random.nextInt(5)+10))/10f;
				break;
			case 2:
		    	sprite = new WrappingSprite(random.nextInt(700), random.nextInt(120), DuckGame.birdRegion2.b(), DuckGame.birdRegion2.c(), DuckGame.birdRegion2);
		    	speed = ((float)(random.nextInt(5)+5))/10f;
				break;
			case 3:
		    	sprite = new WrappingSprite(random.nextInt(700),random.nextInt(80), DuckGame.birdRegion3.b(), DuckGame.birdRegion3.c(), DuckGame.birdRegion3);
		    	speed = ((float)(random.nextInt(4)+1))/10f;
				break;
			default:
		    	sprite = new WrappingSprite(random.nextInt(700), random.nextInt(160), DuckGame.birdRegion1.b(), DuckGame.birdRegion1.c(), DuckGame.birdRegion1);
		    	speed = ((float)(random.nextInt(5)+10))/10f;
				break;
			}
			
			// update() calls updateWrap on every stored bird in every state, including while
			// paused.
			sprite.setScrollSpeed(speed);
			birds.add(sprite);
			scene.b(0).a(sprite);
			
		  };
    
    
    ground = new GroundSprite(this,
    		DuckGame.CAMERA_HEIGHT-DuckGame.groundRegion.c(),
    		DuckGame.groundRegion.b(),
    		DuckGame.groundRegion.c(),
    		DuckGame.groundRegion);
    scene.b(1).a(ground);
	
	// 底栏
	bottomBar = new GroundSprite(this,
			DuckGame.CAMERA_HEIGHT-DuckGame.bottomBarRegion.c(),
    		DuckGame.bottomBarRegion.b(),
    		DuckGame.bottomBarRegion.c(),
    		DuckGame.bottomBarRegion);
	scene.b(2).a(bottomBar);
	
	// 地面精灵
	floor = new org.anddev.andengine.entity.sprite.b(0,
			DuckGame.CAMERA_HEIGHT-DuckGame.floorRegion.c(),
			DuckGame.floorRegion.b(),
			DuckGame.floorRegion.c(),
			DuckGame.floorRegion);
    scene.b(2).a(floor);  
	
	// 血量精灵
	hpBar = new org.anddev.andengine.entity.sprite.b(DuckGame.CAMERA_WIDTH/2 - DuckGame.hpBarRegion.b()/2,
			DuckGame.CAMERA_HEIGHT - DuckGame.hpBarRegion.c()/2,
			DuckGame.hpBarRegion.b(),
			DuckGame.hpBarRegion.c(),
			DuckGame.hpBarRegion);
			// hpBar and energyBar start at f(0). Each shot sets them to 1.0, and movePlayer lowers
			// them back to 0.
			hpBar.f(0);
    scene.b(2).a(hpBar);
    
    // 能量球
	energyBar = new org.anddev.andengine.entity.sprite.b(DuckGame.CAMERA_WIDTH/2 - DuckGame.energyBarRegion.b()/2,
			DuckGame.CAMERA_HEIGHT - DuckGame.energyBarRegion.c()/2,
			DuckGame.energyBarRegion.b(),
			DuckGame.energyBarRegion.c(),
			DuckGame.energyBarRegion);
			energyBar.f(0);
    scene.b(2).a(energyBar);
    
    
    // 准心
    crosshair = new org.anddev.andengine.entity.sprite.b(DuckGame.CAMERA_WIDTH/2 - DuckGame.crosshairRegion.b()/2,
    					   DuckGame.CAMERA_HEIGHT/2 - DuckGame.crosshairRegion.c()/2,
    					   				 DuckGame.crosshairRegion.b(),
    					   			     DuckGame.crosshairRegion.c(),
    					   			     	DuckGame.crosshairRegion);
    scene.b(2).a(crosshair);
    
    // 暂停按钮
    pauseButton = new org.anddev.andengine.entity.sprite.b(DuckGame.CAMERA_WIDTH - DuckGame.pauseButtonRegion.b() *1.5f,
    		 				  DuckGame.CAMERA_HEIGHT - DuckGame.pauseButtonRegion.c() *1.4f,
    		 								DuckGame.pauseButtonRegion.b(),
    		 								DuckGame.pauseButtonRegion.c(),
    		 								DuckGame.pauseButtonRegion);
	 scene.b(2).a(pauseButton);
	 // 给场景 注册 触摸区
     scene.a(pauseButton );   
    
    // 积分文字标签
    scoreLabel = new org.anddev.andengine.entity.b.b(25, 5, DuckGame.font, "分数:");
    scene.b(2).a(scoreLabel);   
    
    // 积分文字 框
    scoreText = new org.anddev.andengine.entity.b.a(scoreLabel.q_()+ scoreLabel.o() + 10,
    		DuckGame.font,
    		"000000000000");
    scene.b(2).a(scoreText);
    
    scoreText.a("0");
    
    // 下一关
    nextLevelText = new org.anddev.andengine.entity.b.b(0,0, DuckGame.font, "下一关...");
    scene.b(2).a(nextLevelText);
    // Centring needs the text's own o() and n(), so the position is set after construction. f(0f)
    // keeps the text at 0 until resetLevel(false) sets it to 1.0.
    nextLevelText.a(DuckGame.CAMERA_WIDTH/2 - nextLevelText.o()/2f,DuckGame.CAMERA_HEIGHT/2 - nextLevelText.n()/2f);
    nextLevelText.f(0f);
    
	// 合格数 ： 目标数
	progressText = new org.anddev.andengine.entity.b.a(DuckGame.CAMERA_WIDTH, DuckGame.font, "0000000");
    scene.b(2).a(progressText);
    progressText.a("0/"+maxEnemySpawns);
    // The right-aligned x depends on the o() of the current text, so it is set after the text
    // changes; updateHud recomputes it the same way.
    progressText.a(DuckGame.CAMERA_WIDTH - progressText.o()*1.2f,5);
    
	// 关 ： 几
	levelText = new org.anddev.andengine.entity.b.a(DuckGame.CAMERA_WIDTH, DuckGame.font, "0000000");
    scene.b(2).a(levelText);
    levelText.a("关:"+ levelNumber);
    // levelText sits 5 below progressText's d()+n(), so progressText must be placed first.
    levelText.a(DuckGame.CAMERA_WIDTH - levelText.o()*1.2f,progressText.d()+progressText.n()+5);
    
    // 更新移动HUD
    updateHud();	
    
    // 标题精灵
    titleSprite = new org.anddev.andengine.entity.sprite.b(DuckGame.CAMERA_WIDTH/2 - DuckGame.titleRegion.b()/2,DuckGame.CAMERA_HEIGHT/2 - DuckGame.titleRegion.c()/2 - DuckGame.playButtonRegion.c()/2,DuckGame.titleRegion);
    s.e().a(titleSprite);
    // 敲击射击 按钮
    playButton = new org.anddev.andengine.entity.sprite.b(DuckGame.CAMERA_WIDTH/2 - (DuckGame.playButtonRegion.b() + DuckGame.exitButtonRegion.b())/2,titleSprite.d()+titleSprite.n()+20,DuckGame.playButtonRegion);
    s.e().a(playButton);
    s.a(playButton);
    // 退出游戏按钮
    exitButton = new org.anddev.andengine.entity.sprite.b(playButton.q_()+playButton.o()+5,titleSprite.d()+titleSprite.n()+20,DuckGame.exitButtonRegion);
    s.e().a(exitButton);
    s.a(exitButton);
    
    s.a(new GameSceneListener(this));
    
    // 播放背景音乐
    DuckGame.backgroundMusic.k();
    // Reads the SOUND key from the private GAME_SETTINGS preferences, which defaults to true when
    // the key is absent; the k() call above runs either way.
    if(game.getSharedPreferences("GAME_SETTINGS", Context.MODE_PRIVATE).getBoolean("SOUND", true)){
    	
    	DuckGame.backgroundMusic.f();
    	
    }
    
    crosshair.a_(false);
    hpBar.a_(false);
    energyBar.a_(false);
    levelText.a_(false);
    progressText.a_(false);
    scoreLabel.a_(false);
    scoreText.a_(false);
    pauseButton.a_(false);
    
      // The updateHud call above already built six icons from shotsLeft 6, so this loop reaches
      // all of them.
      for(org.anddev.andengine.entity.sprite.b i : ammoIcons)
      {
    	  
    	  i.a_(false);
    	  
      }
	}
	
	
	// 更新 速度
	private void setVelocity(float x, float y){
		
		velocityX = x;
		velocityY = y;
		
	}
	
	// 触摸
	private float touchStartX = 0;
	private float touchStartY = 0;
	private float playerStartX = 0;
	private float playerStartY = 0;
	private Boolean dragging =false;
	
    /**
     * Records the touch point and crosshair position only when a drag starts; later calls made
     * while dragging are ignored, so onTouch can call this on every ACTION_MOVE and still keep the
     * first anchor.
     */
    private void beginDrag(org.anddev.andengine.input.touch.a evt)
    {
    	if(!dragging)
    	{
    		dragging = true;
    		touchStartX = evt.b();
    		touchStartY = evt.c();
    		playerStartX = crosshair.q_();
    		playerStartY = crosshair.d();
    	}
    }
	
    // 射击
	final void shoot()
	{
		/** 播放射击音效 */
		if(sfxEnabled) 
		{
			DuckGame.shotSound.f();

		}
		
		if(vibrateEnabled){
			game.l().b(100);
		}
		
		// This restarts both fades. movePlayer lowers hpBar by 0.4 per update (1.0, 0.6, 0.2, then
		// clamped to 0) and energyBar by 0.3, which reaches 0 after four updates.
		hpBar.f(1.0f);
		// energyBar is centred on the crosshair by matching their q_()+o()/2 and d()+n()/2. The
		// hit test below uses that centre, so energyBar must move before the loop.
		energyBar.a(crosshair.q_()+crosshair.o()/2f-energyBar.o()/2f,
						  crosshair.d()+crosshair.n()/2f-energyBar.n()/2f);
	    energyBar.f(1.0f);
		
		// 检查 准心 下的 鸭子，每次射击 最多 命中一只
		for(Duck2 d : enemies)
		{
			if(d.isActive()){ // 确认鸭子是活着的
				
				// crosshair.a(d) is the first filter. Passing it leads to either a kill or a turn,
				// decided by the shrunken boxes below.
				if (crosshair.a(d)) 
				{
					
					float enemyCenterX = d.q_()+d.o()/2f;
		            float enemyCenterY = d.d()+d.n()/2f;
		            float playerCenterX = energyBar.q_()+energyBar.o()/2f;
		            float playerCenterY = energyBar.d()+energyBar.n()/2f;
		            // 如果 在可以被打中的 表面内，则 杀死鸭子
		            if (org.anddev.andengine.a.a.a(
		                            enemyCenterX-(d.o()*0.6f)/2,
		                            enemyCenterY-(d.n()*0.6f)/2,
		                            enemyCenterX+(d.o()*0.6f)/2,
		                            enemyCenterY+(d.n()*0.6f)/2,
		                            playerCenterX-(energyBar.o()*0.9f)/2,
		                            playerCenterY-(energyBar.n()*0.9f)/2,
		                            playerCenterX+(energyBar.o()*0.9f)/2,
		                            playerCenterY+(energyBar.n()*0.9f)/2
		                            ))
		            {
		            	
		            	
		            	d.startFlyingOut();
		            	d.onHit();
            
		                // Earlier hits pay more. With getLifeSeconds() of 8 and 2 seconds elapsed,
		                // fractionLeft is 0.75 and the score gains 75.
		                float fractionLeft = 1.0f-d.getElapsedSeconds()/Duck2.getLifeSeconds();
		                score += fractionLeft*100;
		                
		                hitCount++;
		                
		                synchronized(pendingParticles){ //避免和动画线程发生 并发冲突
	                      
		                	// Makes ten particles, each scaled by sc from 1.1 to 1.9, placed at a
		                	// random offset within the duck's o() by n() and shifted back by half
		                	// the scaled size. nextInt needs (int)o() and (int)n() to be at least
		                	// 1.
		                	for(int i=0;i<10;i++){
			                    	
			                    	float sc = ((random.nextInt(9)+1)/10f)+1;
			                    	TimedWanderer r;
			                    	
			                    	if(random.nextBoolean()){
			                    		
			                    		r = new TimedWanderer(d.q_()-(d.o()*sc)/2+random.nextInt((int)d.o()),
                    					d.d()-(d.n()*sc)/2+random.nextInt((int)d.n()),DuckGame.particleRegion1.b()*sc,sc*DuckGame.particleRegion1.c(),DuckGame.particleRegion1);
            
			                    	}else{
			                    		r = new TimedWanderer(d.q_()-(d.o()*sc)/2+random.nextInt((int)d.o()),
			                    					d.d()-(d.n()*sc)/2+random.nextInt((int)d.n()), DuckGame.particleRegion2.b()*sc, sc*DuckGame.particleRegion2.c(), DuckGame.particleRegion2);
			                    	}

			                    	// Particles go to pendingParticles, not particles;
			                    	// updateParticles merges them under the same lock. They are
			                    	// attached under scene.b(1), which is where they are later
			                    	// detached.
			                    	pendingParticles.add(r);
			                    	scene.b(1).a(r);
			                    	
		                    	}
		                    	
		                	// Leaves the enemies loop, so after a kill no later duck is checked,
		                	// not even for a turn.
		                	break;
		                }
		                
		            }
		            else{ //鸭子 转身飞走
		            	
		            	// Reached when crosshair.a(d) holds but the shrunken boxes miss. The duck
		            	// gets requestTurn and a DuckTurnListener built from this scene and the
		            	// duck.
		            	d.requestTurn();

		            	d.a(new long[]{ 100, 100, 100, 100 }, 8,11,4,new DuckTurnListener(this, d));
		            	
		            }
				}
			}
		}
		
		// 扣除子弹
		shotsLeft--;
		// A shot is spent even when nothing is hit, and shotsLeft never drops below 0. onTouch
		// only calls shoot() while shotsLeft is above 0.
		if(shotsLeft <0) shotsLeft = 0;
		needsHudRefresh = true;
		// With ducks still listed and no shots left, the next update() makes each duck that is
		// neither flying out nor dead flee, then clears the flag.
		if(enemies.size()>0&&shotsLeft==0){
			enemiesExhausted = true;
		}
    	
	}
	
	// 更新HUD
	private void updateHud()
	{
		// 更新 子弹 数量
				while(shotsLeft < ammoIcons.size())
				{
					// Extra icons are dropped from the front of the list. For example, 6 icons
					// with shotsLeft 4 removes the first two, and the loop then lays out the
					// remaining four from x 0.
					scene.b(2).b(ammoIcons.get(0));
					ammoIcons.remove(0);
				}

				float x = 0;
				
				for(int i =0;i<shotsLeft;i++)
				{ 
					
					
					org.anddev.andengine.entity.sprite.b sprite;
					// When shotsLeft is above the icon count, as after a wave resets it to 6, the
					// missing icons are created. Existing icons only move to their new x and keep
					// their d().
					if(i+1>ammoIcons.size()){ //添加图标

						// Icons use 0.6 of the ammo region's size. The first starts half an icon
						// width from the left, and each next one sits the previous sprite's o()
						// further.
						sprite = new org.anddev.andengine.entity.sprite.b(DuckGame.ammoRegion.b()*0.6f/2+x,DuckGame.CAMERA_HEIGHT-DuckGame.ammoRegion.c()*0.6f*1.5f,DuckGame.ammoRegion.b()*0.6f,DuckGame.ammoRegion.c()*0.6f,DuckGame.ammoRegion);

						scene.b(2).a(sprite);
						ammoIcons.add(sprite);
					}else
					{
						// 引用 在arraylist中 的 索引为i.
						sprite = ammoIcons.get(i);
						sprite.a(DuckGame.ammoRegion.b()*0.6f/2+x, sprite.d());
					}

					x += sprite.o();
				}
				
				// The score is shown cut to intValue(). progressText counts hits against
				// maxEnemySpawns, not targetHits, and both right-aligned texts are repositioned
				// because their o() changes with the text.
				scoreText.a(""+score.intValue());
				progressText.a(hitCount+"/"+maxEnemySpawns);
				progressText.a(DuckGame.CAMERA_WIDTH - progressText.o()*1.2f,5);
				levelText.a("关:"+ levelNumber);
			    levelText.a(DuckGame.CAMERA_WIDTH - levelText.o()*1.2f,progressText.d()+progressText.n()+5);
	}
	
	// 更新粒子
	private void updateParticles()
	{
		// 添加新的 粒子标示
		if(pendingParticles.size()>0)
		{
			// The copy and the clear run under the same lock as shoot()'s add, so each pending
			// particle moves over exactly once.
			synchronized(pendingParticles){
				particles.addAll(pendingParticles);
				pendingParticles.clear();
			}
		}
		// 粒子动画
		if(particles.size()>0)
		{
				
			for(TimedWanderer r : particles)
			{ //更新动画状态
				    
				if(r!=null)
				{
					r.move();
					// Expired particles are only noted here and are taken out after the loop.
					if(r.isExpired()) expiredParticles.add(r);
				}
				
			}
			
		}
			
		// 移除过期的 粒子
		if(expiredParticles.size()>0)
		{
			for(TimedWanderer r : expiredParticles)
			{
							
				particles.remove(r);
				// Detached under scene.b(1), the index shoot() attached them to.
				scene.b(1).b(r);
						
			}
					
		    expiredParticles.clear();
					
		}
    	
	}
	
	// 获取 游戏积分
	private Double getScore(){
		
		return score;
		
	}
	
	
	// 移动 角色
	private void movePlayer(){
		
		// Adds the velocity each update, then clamps the crosshair's q_()+o()/2 and d()+n()/2
		// midpoint into 0..CAMERA_WIDTH and 0..floor.d(). Drag positions set by onTouch are
		// clamped here on the next update.
		crosshair.a(crosshair.q_()+velocityX, crosshair.d()+velocityY);
		
		// 防止准心 越出屏幕
		if(crosshair.d()+(crosshair.n()/2)>floor.d()){
			
			crosshair.a(crosshair.q_(), floor.d()-crosshair.n()/2);
			
		}else if(crosshair.d()+(crosshair.n()/2)<0){ //防止 游戏角色 越过顶端.
			// 所谓 准心是以其中心为 屏幕坐标基准的。
			
			crosshair.a(crosshair.q_(), 0-crosshair.n()/2);
			
		}
		if (crosshair.q_()+(crosshair.o()/2)>DuckGame.CAMERA_WIDTH)
		{ //防止越过右边

			crosshair.a(DuckGame.CAMERA_WIDTH-crosshair.o()/2,crosshair.d());
			
		}else if(crosshair.q_()+(crosshair.o()/2)<0){ //防止 越过左边
			
			crosshair.a(0-crosshair.o()/2,crosshair.d());
			
		}
		
		// 血量精灵 透明度 从1.0 渐减到0.0
		if(hpBar.m()>0.0f)
		{
			hpBar.f(hpBar.m()-0.4f);
			if(hpBar.m()<0)
			{
				hpBar.f(0.0f);
			}
		}
            if(energyBar.m()>0.0f)
            {
				energyBar.f(energyBar.m()-0.3f);
				if(energyBar.m()<0)
				{
					energyBar.f(0.0f);
				}
			}
		// Falls by 0.025 per update, so after resetLevel(false) sets 1.0 it reaches 0 after about
		// 40 updates.
		if(nextLevelText.m()>0.0f)
		{
			nextLevelText.f(nextLevelText.m()-0.025f);
			if(nextLevelText.m()<0)
			{
				nextLevelText.f(0.0f);
			}
		}

		
	}
	
	// 更新 游戏状态
	public final void update()
	{
		
		if(started==false)
		{
			started=true;
			game.onGameStarted();
		}
		
		// 更新 鸟
		for(WrappingSprite i:birds)
		{
			// Birds wrap in every state, including while paused and in STATE_CLEARED.
			i.updateWrap();
		}
		
		// 如果 游戏运行中
		if(state == STATE_PLAYING&&!paused)
		{
				// 移动玩家
				movePlayer();
				// 更新粒子
				updateParticles();
				// 如果需要更新子弹数
				if(needsHudRefresh)
				{
					// Cleared before updateHud, so one refresh covers every shot since the last
					// update.
					needsHudRefresh = false;
					updateHud();
				}
				
				// A new wave spawns only after every duck of the previous wave has been removed
				// from enemies.
				if(enemies.size()==0){ // 生成鸭子
					
					
					// spawnCount rises in steps of 4 up to 20, which gives five waves per level.
					// Once the cap is reached and the field is empty, the level is judged.
					if(spawnCount<maxEnemySpawns)
					{
								{
								// 生成 向右飞的的普通鸭子
		            			int duckTypeIndex = 0; 
		            			
		            			// Each duck starts at a random y from 0 to below
		            			// floor.d()-floor.n(), which must be at least 1 for nextInt.
		            			// Right-flyers start at x 0 with +enemySpeed; left-flyers start at
		            			// CAMERA_WIDTH minus their region's l() with -enemySpeed.
		            			Duck2 duck1 = new Duck2(0,
		            					random.nextInt((int) (floor.d() - floor.n())),
		            					(float)(0.6*DuckGame.duckRegion1.l()),
		            					(float)(0.6*DuckGame.duckRegion1.m()),
		            					DuckGame.duckRegion1,sfxEnabled);
		            			
		            			enemies.add(duck1);
								// Kinds 1 and 2 are scaled to 0.6 and 0.8 of their region's l() by
								// m() and attached under indices 0 and 1. Kinds 3 and 4 use full
								// size and index 2.
								scene.b(0).a(duck1);

								duck1.setSpeed(enemySpeed);		
								// This call is made on the static region object that every duck of
								// this kind uses. Right-flyers pass false and left-flyers pass
								// true.
								DuckGame.duckRegion1.a(false);
								// duckTypeIndex is 0 for all four kinds, so each gets the range 0
								// to 3.
								duck1.a(new long[]{ 100, 100, 100, 100 }, duckTypeIndex * 4,duckTypeIndex * 4+3);
								
							}
							
							{ // 生成向左飞的 普通鸭子
							
            			int duckTypeIndex = 0; 
							Duck2 dcopy = new Duck2(DuckGame.CAMERA_WIDTH - DuckGame.duckRegion2.l(),
													random.nextInt((int) (floor.d() - floor.n())),
													(float)(0.8*DuckGame.duckRegion2.l()),
													(float)(0.8*DuckGame.duckRegion2.m()),
													DuckGame.duckRegion2,sfxEnabled);
							
							enemies.add(dcopy);
							scene.b(1).a(dcopy);

							dcopy.setSpeed(-enemySpeed);
							DuckGame.duckRegion2.a(true);
							dcopy.a(new long[]{ 100, 100, 100, 100 }, duckTypeIndex * 4,duckTypeIndex * 4+3);
							}

						
							// 第三种鸭子
							{
							// 生成 向右飞的的普通鸭子
	            			int duckTypeIndex = 0; 
	            			
	            			Duck2 duck1 = new Duck2(0,
	            					random.nextInt((int) (floor.d() - floor.n())),
	            					DuckGame.duckRegion3.l(),
	            					DuckGame.duckRegion3.m(),
	            					DuckGame.duckRegion3,sfxEnabled);
	            			
	            			enemies.add(duck1);
							scene.b(2).a(duck1);

							duck1.setSpeed(enemySpeed);		
							DuckGame.duckRegion3.a(false);
							duck1.a(new long[]{ 100, 100, 100, 100 }, duckTypeIndex * 4,duckTypeIndex * 4+3);
							
							}
							// 第四种鸭子
							{
							// 生成 向左飞的 普通鸭子
	            			int duckTypeIndex = 0; 
	            			
	            			Duck2 dcopy = new Duck2(DuckGame.CAMERA_WIDTH - DuckGame.duckRegion4.l(),
	            					random.nextInt((int) (floor.d() - floor.n())),
	            					DuckGame.duckRegion4.l(),
	            					DuckGame.duckRegion4.m(),
	            					DuckGame.duckRegion4,sfxEnabled);
							
							enemies.add(dcopy);
							scene.b(2).a(dcopy);

							dcopy.setSpeed(-enemySpeed);
							DuckGame.duckRegion4.a(true);
							dcopy.a(new long[]{ 100, 100, 100, 100 }, duckTypeIndex * 4,duckTypeIndex * 4+3);
							}
						
						
						// 重置 子弹数
						shotsLeft = 6;
						// Each wave resets shotsLeft to 6 and requests a HUD refresh, so unused
						// shots do not carry over.
						needsHudRefresh = true;
						
						// 更新生成次数
						spawnCount+=4;
						
					}else
					{
					// 未达到 目标命中数，游戏结束
					if(hitCount<targetHits)
					{
					
					// Hitting fewer than 16 of the 20 ducks ends the session. The state leaves
					// STATE_PLAYING, so this branch stops running, particles are detached, and
					// GameOverRunnable runs on the UI thread.
					state = STATE_CLEARED;
				        
				        // 移除粒子
			         for(TimedWanderer r : particles)
			         {
			             
			        	 scene.b(1).b(r);
			                
			         }
				     particles.clear();
				        
				     // 显示 提示框
					game.runOnUiThread(new GameOverRunnable(this));
					}else
					{
						
						
						
						// With 16 or more hits, resetLevel(false) zeroes the counters but keeps
						// the score, raises enemySpeed by 11% and shows nextLevelText. The next
						// update then spawns a fresh wave.
						resetLevel(false);
						
						
					}
					
					}
					
					
				}
				else
				{
					for(Duck2 d: enemies)
					{
		            
						// 子弹用完时 剩余的 鸭子 都飞走
		                if(enemiesExhausted&&!d.isFlyingOut()&&!d.isDead())
		                {
		                	// flee() runs only in the pass right after the last shot, because the
		                	// flag is cleared below.
		                	d.flee();
		                }
		                
		                // 更新 鸭子状态 比如，动画图片等
		                d.updateMovement();
		                
		                // 判断 死亡
		                if(d.isDead())
		                {
		                	
		                	// 鸭子死了，播放音效
		                	if(sfxEnabled) DuckGame.duckDeadSound.f();
		                	
		                	// 准备删除
		                	destroyedEnemies.add(d);
		                	
		                }
		                
					}
			        
			        enemiesExhausted = false;

			        // 删除 死去的鸭子
			        for(Duck2 d : destroyedEnemies){
			        	
			     
	        		   enemies.remove(d);
		        	   // A duck sits under index 0, 1 or 2 depending on its kind, so it is
		        	   // detached from all three.
		        	   scene.b(0).b(d);
		        	   scene.b(1).b(d);
		        	   scene.b(2).b(d); 
	        	   
			        }

			     	    destroyedEnemies.clear();
					
				}
			}
			
			
			// 游戏停止
			
			else if(state==STATE_IDLE){
				
				// startGame(false) sets STATE_IDLE, and this branch then detaches every duck,
				// particle and pending particle, so play restarts on an empty field.
				if(enemies.size()>0)
				{
					for(Duck2 d : enemies)
					{
						scene.b(0).b(d);
						scene.b(1).b(d);
						scene.b(2).b(d);
					}
					enemies.clear();
				}
				
				if(particles.size()>0)
				{
					for(TimedWanderer r : particles)
					{
						scene.b(1).b(r);
					}
					
					particles.clear();
				}
				
				if(pendingParticles.size()>0)
				{
					for(TimedWanderer i : pendingParticles)
					{
						scene.b(1).b(i);   
					}
					pendingParticles.clear();
				}
				
			}
		
	}
	
	
	// 触摸 事件
	public final void onTouch(org.anddev.andengine.input.touch.a pEvent)
    {
            
		
		// touchControl takes priority when both modes are on, and no input is handled while
		// paused.
		if(touchControl && !paused) // 触摸控制
		{
			// 按下
			if(pEvent.e()==MotionEvent.ACTION_DOWN) beginDrag(pEvent);
			
			// 移动
			if(pEvent.e()==MotionEvent.ACTION_MOVE)
			{ 
				
				// Calling beginDrag on ACTION_MOVE starts a drag even if ACTION_DOWN was missed.
				// The crosshair then follows the finger's offset from where the drag began.
				beginDrag(pEvent);
				if(dragging) crosshair.a(playerStartX +(pEvent.b()-touchStartX), playerStartY+(pEvent.c()-touchStartY));
				
			}
			
			// 如果离开屏幕 , 而且 子弹数大于 0
			if(pEvent.e()==MotionEvent.ACTION_UP)
			{
				// Lifting the finger fires once if shots remain and always ends the drag.
				if(shotsLeft>0)
				{
					// 射击
					shoot();
				}
				dragging = false;
				
			}
		}else if(keyControl && !paused ){ // 瞄准._.射击 控制
			
			// 瞄准。。射击（离开屏幕时）
			if(pEvent.e()==MotionEvent.ACTION_UP)
			{
				if(shotsLeft>0)
				{
					// 射击
					crosshair.a(pEvent.b() - (crosshair.o()/2), pEvent.c() - (crosshair.n()/2));
					shoot();
				}
			}
			
		}
		
    }
	
	// 游戏 重置
	public final void resetLevel(boolean resetAll)
	{
		// These counters and the velocity reset on every call. With spawnCount at 0, the next
		// update spawns a wave once enemies is empty.
		hitCount = 0;
		spawnCount = 0;
		shotsLeft = 6;
		velocityY = 0;
		velocityX = 0;
		
		if(resetAll)
		{
			
			enemySpeed = 1.0f;
			levelNumber = 1;
			score = 0.0;
			
			crosshair.a_(true);
			hpBar.a_(true);
			energyBar.a_(true);
			levelText.a_(true);
			progressText.a_(true);
			scoreLabel.a_(true);
			// pauseButton gets a_(true) only in accelerometer mode.
			if(accelerometerEnabled)
			{
				pauseButton.a_(true);	
			}
		
			scoreText.a_(true);
			
			for(org.anddev.andengine.entity.sprite.b i : ammoIcons)
			{
				i.a_(true);
			}
			
			// 准心置中
			crosshair.a(DuckGame.CAMERA_WIDTH/2-DuckGame.crosshairRegion.b()/2,
					DuckGame.CAMERA_HEIGHT/2-DuckGame.crosshairRegion.c()/2);
		}
		else
		{
			
			// Each level raises the speed by 11%: 1.0, then 1.11, then about 1.232 at level 3.
			enemySpeed *= 1.11f;
			levelNumber++;
			
			nextLevelText.f(1.0f);
			
		}
	}
	
	// 处理 按键
	  public final boolean onKeyDown(final int pKeyCode)
	    {
		  boolean useKeyDown = false;
		  
		  switch(pKeyCode)
		  {
		  
		  case android.view.KeyEvent.KEYCODE_BACK:
		  case android.view.KeyEvent.KEYCODE_HOME:
			  // BACK and HOME both post ViewToggleThread to the UI thread and report the key as
			  // used; any other key returns false.
			  game.runOnUiThread(new ViewToggleThread(this));
			  useKeyDown = true;
			  break;
		  
		  }
		  
		  return useKeyDown;
		  
	      
	    }
	  
	  
	 // 重置会话
	  public final void restartSession()
	  {
		  started = false;
	  }
		
		// 设置 游戏状态 false为 init, true 为 start
		public final void startGame(boolean playing)
	    {
	        
	        // false sets a_(false) on the HUD and ammo icons, a_(true) on the title, play and exit
	        // sprites, and STATE_IDLE, whose update branch then clears ducks and particles.
	        if(!playing)
	        {
	        	crosshair.a_(false);
	            hpBar.a_(false);
	            energyBar.a_(false);
	            levelText.a_(false);
	            progressText.a_(false);
	            scoreLabel.a_(false);
	            pauseButton.a_(false);
	            scoreText.a_(false);
	            
	        	for(org.anddev.andengine.entity.sprite.b i : ammoIcons)
	            {
	            	i.a_(false);
	            }
	        	
	        	// 显示 初始菜单
	        	titleSprite.a_(true);
	            playButton.a_(true);
	            exitButton.a_(true);
	            
	            state = STATE_IDLE;
	            
	        }else{

       		    // 改变为 开始， 去重置游戏
	            state = STATE_PLAYING;
	            
	            // Runs after the state change and restores score, speed, level and the HUD's
	            // a_(true); paused is cleared last.
	            resetLevel(true);
	            
	            paused = false;
	        }
	    }
		
		public final void pause()
	    {
	        // A repeated pause() keeps the first timestamp, so the full paused span is measured.
	        if(paused) return;
	        paused = true;
	        pauseStartTimeMs = System.currentTimeMillis();
	        
	    }
	    
	    public final void resume()
	    {
	    	
	        paused = false;
	        // Each duck receives the paused span through addPausedMillis. Particles are not
	        // adjusted, and their lifetimes use the wall clock.
	        for(Duck2 i:enemies)
			{
	        	i.addPausedMillis(System.currentTimeMillis()-pauseStartTimeMs);
			}

	    }
	    
	    
	    // 函数 方法
	    public final int getState(){
	    	return state;
	    }
	    
	    public final boolean isPaused()
	    {
	       return paused;
	    }
	    
	    public final void onAccelerometer(org.anddev.andengine.sensor.accelerometer.a accel){
	    	
	    	if(accelerometerEnabled){ //如果使用重力感应器

	            // An a() of 5 gives velocityY 0. A value of 7 gives 4, then 6 after the 1.5 boost
	            // for positive values, while 3 gives -4. velocityX is b() times 3, so 2 gives 6.
	            // Both values persist until the next reading.
	            velocityY = (accel.a()  - 5 ) * 2; 
	            
	            
	            if(velocityY>0){ velocityY *= 1.5f;}

	             velocityX = accel.b() * 3;

		       }
	    	
	    }
	  
}
