/*
 * Draws two copies of the self bitmap with the wall bitmap centred between them, swinging like a
 * pendulum while not held. A press on the wall lets the finger drag it until its left side reaches
 * a limit taken from a CenteredSprite. Each new contact with that limit adds a FloatingText
 * greeting and plays a sound. Greetings come from fixedTexts in order, then from a shuffled copy
 * of luckyTexts. Call init first, then draw every frame, feeding press, update and reset from
 * touch down, move and up.
 */
package com.welvotec.quanminyao.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.welvotec.quanminyao.Tools.SoundPoolTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class PaddleBoard {  
	
	public float screenWidth;
	public float screenHeight;  
	/**
	 * paddleX and paddleY are the rest position of the left self bitmap; ballX and ballY are the
	 * right one, 13/30 of the wall width further right.
	 */
	public float paddleX;
	public float paddleY;	
	public float ballX;
	public float ballY;
	/**
	 * leftX and topY hold the current x of the left and right sides, each being its rest x shifted
	 * by currentX - targetX. bottomY is the pendulum drop that sets the wall's top edge.
	 */
	public float leftX;
	public float topY;	
	public float rightX;
	public float bottomY;
	public float boardCenterX;
	public float boardCenterY;	
	public float boardWidth; 
	public float boardHeight; 
	public float paddleWidth;
	public float radius; 
	/**
	 * targetX is the centre of the swing, and currentX is where the wall is now. Their difference
	 * drives both the tilt and the sideways shift.
	 */
	public float targetX;
	public float currentX;
	Random random;
	Matrix matrix;
	float speed;
	boolean held = false;			
	/**
	 * Stays true while the wall rests against the limit, so one contact gives only one greeting
	 * and one sound.
	 */
	boolean hit = false;
	int fixedIndex = 0;
	int shuffledIndex = 0;
	List<String> shuffledTexts = new ArrayList<>();
	/**
	 * 先按顺序出现的吉祥话
	 */
	String fixedTexts [] = {
        "一帆风顺", "双喜临门", "三阳开泰", "四季安康", "五谷丰登",
        "六六大顺", "七星高照", "八方来财", "久久平安","十全十美"
    };	
	/**
	 * 之后打乱顺序出现的祝福语
	 */
	String luckyTexts [] = {
        "年年好运来", "有钱随便花", "变身小公举", "淋场红包雨", "颜值爆表",
        "收养陆虎悍马", "我上头条", "刮出1888", "数钱手抽筋",
        "有钱任性","有钱却低调","变身红包收割机",
        "财神爷翻你牌子","买买买不看价","打飞的上班",
        "只用土豪金","买买买","吃饭点厨子",
        "股市涨停","花五百万买彩票","驴包当购物袋",
        "duang来套大房子","用钱铺床","身体强壮",
        "所有愿望都实现","世界大大我去看看","走上人生巅峰",
        "迅速脱单","逢考必过","变身学霸",
        "hold住全场","有钱有钱有钱","财富滚滚来",
        "有颜有钱","变身千手观音","家人平安",
        "车房通通到位","完美","被男神壁咚",
        "变成有钱人","红包撸到手软","美的不要不要的",
        "新年对上象","生意兴隆","好事连连",
        "家人健康","国泰民安","世界和平",
        "喜从天降","时来运转","越来越帅","越来越漂亮"
    };
	float angle = 0;	
	
	public void init(Context context, int areaWidth, int areaHeight, float wallWidth, float wallHeight, float selfWidth, float selfHeight) {
		
		this.screenWidth = areaWidth;
        this.screenHeight = areaHeight;   
        this.boardWidth = wallWidth;
        this.paddleWidth = selfWidth;
        this.boardHeight = wallHeight;
        // The self bitmap's height serves as the pendulum length in draw.
        this.radius = selfHeight;            
        this.paddleX = areaWidth * 7f/10;
        this.paddleY = 1;
        this.ballX = paddleX + 13f / 30 * wallWidth;
        this.ballY = 1;
        this.leftX = areaWidth * 7f/10;
        this.rightX = 1 + selfHeight;
        this.topY = paddleX + 13f / 30 * wallWidth;
        this.bottomY = 1 + selfHeight;
        this.boardCenterX = (leftX + topY)/2;    
        this.boardCenterY = bottomY + wallHeight/2;        
        this.targetX = boardCenterX;
        this.currentX = boardCenterX;
        this.matrix = new Matrix();
        this.random = new Random();
        this.speed = areaWidth/100;
        // shuffledTexts is appended to here and never cleared, so each call to init adds every
        // entry again.
        for (int i=0; i<luckyTexts.length; i++) {
        	shuffledTexts.add(luckyTexts[i]);
        }
        Collections.shuffle(shuffledTexts);
	}
	
	public void draw(Canvas canvas, Bitmap wall, Bitmap self, Paint paint) {
		        
        if (! held) {        	
        	// While not held, speed flips once currentX passes 5·|speed| beyond targetX in its
        	// direction of travel, and each step is speed/3. For example, areaWidth 1000 gives
        	// speed 10, steps of about 3.3, and a turn just past 50 px.
        	if (currentX < targetX - Math.abs(speed) * 5 && speed < 0 || currentX > targetX + Math.abs(speed) * 5 && speed > 0) {
        		speed = -speed;     
	        }
	        currentX += speed/3;
        }
        
        // The offset over radius is clamped to [-1, 1] so asin stays defined. An offset of 50 with
        // radius 100 gives asin 30°, so angle is -30.
        float sway = Math.max(-1f, Math.min(1f, (currentX - targetX)/this.radius));
        angle = - (float) (Math.asin(sway) / Math.PI * 180);
        
        this.leftX = paddleX + currentX - targetX;
        this.topY = ballX + currentX - targetX;
        // cos(asin(s)) equals sqrt(1-s²), so the drop is radius at rest and about 0.87·radius at
        // sway 0.5, which lifts the wall as it swings.
        this.rightX = (float) (radius * Math.cos(Math.asin(sway)));
        this.bottomY = rightX;                
        
        //左
        matrix.reset();     	
        // Both bitmaps stay at their rest positions and only rotate about their top centre, while
        // the wall slides sideways.
        matrix.postTranslate(
        		this.paddleX,
        		this.paddleY);   
        matrix.postRotate(
        		angle,
        		this.paddleX + this.paddleWidth/2,
        		this.paddleY);
		canvas.drawBitmap(self, matrix, paint);
		//右
		matrix.reset();    	
        matrix.postTranslate(
        		this.ballX,
        		this.ballY);   
        matrix.postRotate(
        		angle,
        		this.ballX + this.paddleWidth/2,
        		this.paddleY);
		canvas.drawBitmap(self, matrix, paint); 
		//中间
		this.boardCenterX = (leftX + topY)/2;    
        this.boardCenterY = bottomY + this.boardHeight/2;  
        canvas.drawBitmap(wall, 
        		boardCenterX - this.boardWidth/2, 
        		boardCenterY - this.boardHeight/2,
        		paint);
				        
	}
	
	//按下
	public void press(float x, float y) {
		if (! held) { 
			// Only a press inside the wall's current rectangle grabs it. Setting targetX and
			// currentX to the press x makes the offset zero, and after release the swing continues
			// about that point.
			if (Math.abs(x - boardCenterX) < boardWidth/2 && Math.abs(y - boardCenterY) < boardHeight/2) {
	        	targetX = x;     
				currentX = x;
				held = true;
			} 
        }
	}
	
	//移动
	public void update(Context context, float moveX, float moveY, CenteredSprite bitmap, List<FloatingText> list, SoundPoolTools soundTools, float fontHeight) {
		if (held) { 
        	checkHit(context, moveX, bitmap, list, soundTools, fontHeight);    
		}
	}
	
	//松开
	public void reset() {
		if (held) {
			held = false;
		}
	}
	
	/**
	 * If the left side (paddleX + offset - 8/30 wall width) would pass bitmap.left + 5/14 width,
	 * currentX is solved so it sits exactly on that limit. For example, paddleX 700, wall width
	 * 300, targetX 800, limit 400 and x 550 give 370, so currentX becomes 580. Otherwise currentX
	 * follows the finger and hit clears.
	 */
	private void checkHit(Context context, float x, CenteredSprite bitmap, List<FloatingText> list, SoundPoolTools soundTools, float fontHeight) {
		if (this.paddleX + x - targetX - this.boardWidth * 8/30 < bitmap.left + bitmap.width * 5/14) { 				
			this.currentX = bitmap.left + bitmap.width * 5/14 - (this.paddleX - this.boardWidth * 8/30) + targetX;
	    	if (! hit) {
	    		hit = true; 
	    		FloatingText newText = new FloatingText();
	    		// The fixed greetings go first in order. After the last shuffled greeting, the
	    		// list is reshuffled and fixedIndex returns to 0, so the fixed ten repeat.
	    		if(fixedIndex < fixedTexts.length)
                {
                    newText.init(context, screenWidth/2, screenHeight/2, 1, fixedTexts[this.fixedIndex%fixedTexts.length]);                   
                    fixedIndex++;

                }else{
                    newText.init(context, screenWidth/2, screenHeight/2, 1, shuffledTexts.get(this.shuffledIndex));
                    shuffledIndex++;
                    if(shuffledIndex >=shuffledTexts.size())
                    {
                        Collections.shuffle(shuffledTexts);
                        this.shuffledIndex = 0;
                        this.fixedIndex = 0;
                    }
                }
	    		list.add(newText);	    		
	    		// Walking from the newest label back to the oldest, each older label is lifted to
	    		// at least fontHeight above the next one. For example, a new label at 500, an
	    		// older one at 490 and fontHeight 40 move the older one to 460.
	    		if (list.size() > 1) {
	        		for (int i=list.size()-1; i>0; i--) {
	        			if (list.get(i-1).posY > list.get(i).posY - fontHeight) {
	        				list.get(i-1).posY = list.get(i).posY - fontHeight;
	        			}
	        		}
	    		}
	    		soundTools.playDefault(1);
	    	}			
		} else {
			hit = false;
			this.currentX = x;
		}
	}

}
