/*
 * A slingshot game drawn on a SurfaceView: once the surface exists, initGame scales bitmaps to the
 * view size, loads five sounds, starts a render thread that calls drawFrame every pass, and sends
 * message 0 to the handler. Touch events move the band's pull point (launchX, anchorY) and, on
 * release, give the stone a slope; each frame then draws the targets and tests them against the
 * stone, updating coins, the reward queue and bonus totals. loadLevel needs initGame to have run
 * first, since it uses catBitmap1, player and the lists, and it locks on holder as drawFrame does,
 * so a level reset never overlaps a frame.
 */
package com.welvotec.quanminyao.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.welvotec.quanminyao.R;
import com.welvotec.quanminyao.Tools.DensityUtil;
import com.welvotec.quanminyao.Tools.SoundPoolTools;
import com.welvotec.quanminyao.game.CoinPopup;
import com.welvotec.quanminyao.game.FloatingSprite;
import com.welvotec.quanminyao.game.ItemInfo;
import com.welvotec.quanminyao.game.ThrownItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DadaCatGameView extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
	Canvas canvas;
	Bitmap stoneBitmap, catBitmap1, catBitmap2, catBitmap3, catBitmap4, slingBitmap;
	Paint strokePaint, textPaint;
	int viewWidth, viewHeight;
	int padding;
	ThrownItem player;
	Thread gameThread;
	/**
	 * Written by stop and read by the render thread; volatile makes the change visible so run
	 * exits.
	 */
	volatile boolean running = false;

	List<FloatingSprite> targets;
	List<CoinPopup> floatingLabels;

	/**
	 * Prize queue filled by loadLevel; only the head is ever awarded and it is removed once won,
	 * so an empty list means no more prizes.
	 */
	List<ItemInfo> rewards;
	
	int slingRightX;
	int slingLeftX;

	/**
	 * restY is the band height at the sling ends; anchorY and launchX are the current pull point
	 * that the band's middle is drawn to.
	 */
	int restY;
	int anchorY;
	int launchX;

	boolean dragging = false;
	Path slingPath;
	Handler handler;
	SurfaceHolder holder;

	public int coins = 0; //金币数量
	public String label = "";
	/**
	 * Multiplies coins for display: 3 coins at stage 2 show as 金币:6.
	 */
	public int stage;
	public float bonusTotal;
	public int bonusCount;

	Random random;
	/**
	 * Percentages compared against random.nextInt(100), so 5 means a 5% prize chance in that
	 * throw-count band of rollChance.
	 */
	public int chanceTier1 = 5;
	public int chanceTier2 = 5;
	public int chanceTier3 = 5;
	public int chanceTier4 = 5;
	
	private SoundPoolTools soundPool;

	public DadaCatGameView(Context context, Handler handler)
	{
		super(context);
		this.handler = handler;
		holder = this.getHolder();
		holder.addCallback(this);  
		random = new Random();
	}

	public void run()
	{
		while (running)
		{
			drawFrame();
			pause(10);
		}
	}
	
	/**
	 * Nulling soundPool makes a later releaseSound do nothing; clearing running ends run after its
	 * current frame.
	 */
	public void stop()
	{
		if(soundPool != null)
		{
			soundPool.release();
			soundPool = null;
		}
		running = false;
	}
	
	/**
	 * An interruption is only printed, so the render loop keeps going.
	 */
	public void pause(long ms)
	{
		try
		{
			Thread.sleep(ms);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width,
							   int height)
	{
	}
	public void surfaceCreated(SurfaceHolder surfaceHolder)
	{
		// Keeps a repeated surfaceCreated from building a second game and thread while one is
		// running.
		if (!running)
		{
			initGame();
		}
	}
	public void surfaceDestroyed(SurfaceHolder surfaceHolder)
	{
	}
	private void initGame()
	{
		float scToPx;


		viewHeight = this.getHeight();
		viewWidth = this.getWidth();
		stoneBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.shitou);

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.dadacat1);
		// Each cat is scaled to one seventh of the view width: on a 700 px view a 140 px image
		// gets factor 100/140 ≈ 0.714.
		scToPx = viewWidth * 1.0f / 7.0f;
		catBitmap1 = DensityUtil.scaleBitmap(bitmap, scToPx * 1.0f / bitmap.getWidth());

		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.dadacat2);
		catBitmap2 = DensityUtil.scaleBitmap(bitmap, scToPx * 1.0f / bitmap.getWidth());

		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.dadacat3);
		catBitmap3 = DensityUtil.scaleBitmap(bitmap, scToPx * 1.0f / bitmap.getWidth());

		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.dadacat4);
		catBitmap4 = DensityUtil.scaleBitmap(bitmap, scToPx * 1.0f / bitmap.getWidth());

		// The sling image is scaled later, once the band ends are known.
		bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.dangong);

		strokePaint = new Paint();
		strokePaint.setColor(0xFFF2AC26);
		strokePaint.setTextSize(100);
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeJoin(Paint.Join.ROUND);
		strokePaint.setStrokeCap(Paint.Cap.ROUND);
		strokePaint.setStrokeWidth(10);
		
		// 10 dp in pixels, reused as corner radius, HUD offset and text size base (2.5 × padding).
		padding = DensityUtil.dpToPx(this.getContext(), 10);

		strokePaint.setPathEffect(new CornerPathEffect(padding));
		slingPath = new Path();

		textPaint = new Paint();
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(2.5f * padding);
		textPaint.setColor(0xFFF2AC26);
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setStrokeWidth(3);
		targets = new ArrayList<FloatingSprite>();
		floatingLabels = new ArrayList<CoinPopup>();
		rewards = new ArrayList<ItemInfo>();
		// On a 720 px view the sling spans 180 to 540.
		slingLeftX = viewWidth * 1 / 4;
		slingRightX = viewWidth * 3 / 4;

		anchorY = viewHeight * 4 / 5;
		// Integer arithmetic runs left to right: for height 1280, 8960/10 = 896, ×41 = 36736, /39
		// = 941.
		restY =  viewHeight * 7 / 10*41/39;

		launchX = (viewWidth / 2);

		// Scaled to the full sling width before the band ends are moved inward below.
		slingBitmap = DensityUtil.scaleBitmap(bitmap, (slingRightX - slingLeftX) * 1.0f / bitmap.getWidth());

		// 皮筋两端收向弹弓图片内侧
		slingLeftX = slingLeftX*11/9;
		// With 720 px width: left 180*11/9 = 220, right 540*37/40 = 499.
		slingRightX = slingRightX*37/40;
		

		player = new ThrownItem();

		player.init(this.getContext(), viewWidth, viewHeight, stoneBitmap.getWidth());
		player.posX = launchX;
		player.posY = anchorY;

		player.startX = launchX;
		player.startY = (restY);
		// A slope of 0 marks the stone as loaded and not in flight; touch and draw code test it
		// everywhere.
		player.slope = 0;

		running = true;

		anchorY = restY;
		
		soundPool = new SoundPoolTools(getContext());
		soundPool.loadSound(R.raw.dadacat_la);
		soundPool.loadSound(R.raw.dadacat_fei);
		soundPool.loadSound(R.raw.dadacat_da);
		soundPool.loadSound(R.raw.yes);
		soundPool.loadSound(R.raw.dadacat_da2);

		// Started only after every field is set, because run draws at once.
		new Thread(this).start();

		handler.sendEmptyMessage(0);
	}
	/**
	 * Order sets layering: clear, HUD, targets (which also resolve hits), band, stone, then popups
	 * on top. Any exception is logged and the locked canvas is still posted if lockCanvas returned
	 * one.
	 */
	public void drawFrame()
	{
		synchronized (holder)
		{
			try
			{
				canvas = holder.lockCanvas();
				clearCanvas();
				drawHud();
				drawTargets(3);
				drawSlingband();
				drawSlingshot();
				drawLabels();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{ 
				if (canvas != null)
				{
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

	private void drawSlingshot()
	{
		player.draw(canvas, stoneBitmap, strokePaint);
		player.checkOutOfBounds(handler, launchX, anchorY);
	}
	private void drawLabels()
	{
		// Removing at i and stepping i back keeps the following popup from being skipped.
		for (int i = 0; i < floatingLabels.size(); i++)
		{
			if (floatingLabels.get(i).isAlive())
			{
				floatingLabels.get(i).draw(canvas, stage, textPaint);
			}
			else
			{
				floatingLabels.remove(i);
				i--;
			}
		}
		//金币
		String text = "金币:" + (coins * stage);
		// Right-aligned: x is view width minus text width; baseline sits one text size plus
		// padding below the top.
		canvas.drawText(text, (viewWidth - textPaint.measureText(text)), 
			textPaint.getTextSize() + padding, textPaint);
	}
	/**
	 * Picks the bitmap by spriteType (unknown types use the first cat), then tests each target for
	 * a hit; type 3 costs a coin and shows a -1 popup, others earn a coin and may win the queued
	 * prize.
	 */
	private void drawTargets(int target)
	{
		for (int i = 0; i < targets.size(); i++)
		{
			switch (targets.get(i).spriteType)
			{
				case 0:
					targets.get(i).draw(this.getContext(), canvas,
						catBitmap1, strokePaint);
					break;
				case 1:
					targets.get(i).draw(this.getContext(), canvas,
						catBitmap2, strokePaint);
					break;
				case 2:
					targets.get(i).draw(this.getContext(), canvas,
						catBitmap3, strokePaint);
					break;
				case 3:
					targets.get(i).draw(this.getContext(), canvas,
						catBitmap4, strokePaint);
					break;

				default:
					targets.get(i).draw(this.getContext(), canvas,
						catBitmap1, strokePaint);
					break;
			}
			if (collides(i))
			{
				if (targets.get(i).spriteType == 3)
				{
					soundPool.play(5, 1f, 1f, 0, 0, 1f);
					CoinPopup coinPopup = new CoinPopup();
					coinPopup.setup(this.getContext(),
							targets.get(i).posX, targets.get(i).posY, -1);

					floatingLabels.add(coinPopup);
					targets.get(i).reset(this.getContext(), viewWidth, viewHeight, catBitmap1.getWidth());
					coins--;
					// Coins never go below zero.
					if (coins < 0)
					{
						coins = 0;
					}
					// The last stone's hit reports the round, so its coin is counted first.
					player.hit(handler, -1, launchX, anchorY, null);
				}
				else
				{
					//根据当前投掷次数当前物款奖励的概率 
					int rand = 21 - player.lives;
					if (rollChance(rand) && rewards.size() > 0)  //中奖
					{
						// A win also returns the pull point to rest and ends any drag before the
						// hit is reported with the head reward.
						anchorY = restY;
						launchX = (int) (viewWidth / 2);
						dragging = false;

						player.hit(handler, 1, launchX, anchorY, rewards.get(0));


						if (rewards.get(0).getQuantity().equals("1"))   //增加返利金额
						{
							// The quota string becomes an exact BigDecimal, so "1.005" rounds
							// half-even to 1.00.
							bonusTotal += new BigDecimal(rewards.get(0).getFourthText()).setScale(2, BigDecimal.ROUND_HALF_EVEN).floatValue();
						}
						else if (rewards.get(0).getQuantity().equals("2"))  //增加返利 局数
						{
							bonusCount += Integer.parseInt(rewards.get(0).getThirdText());
						}

						targets.get(i).reset(this.getContext(), viewWidth, viewHeight, catBitmap1.getWidth());
						// Removing the head lets the next win take the next prize.
						rewards.remove(0);
						// Stops the looping pull sound started on drag before the hit sounds play.
						soundPool.stopSound(1);
						soundPool.play(3, 1f, 1f, 0, 0, 1f);
						soundPool.play(4, 1f, 1f, 0, 0, 1f);
						coins++;
					}
					else
					{
						soundPool.play(3, 1f, 1f, 0, 0, 1f);
						CoinPopup coinPopup = new CoinPopup();
						coinPopup.setup(this.getContext(),
								targets.get(i).posX, targets.get(i).posY, 1);
						floatingLabels.add(coinPopup);
						targets.get(i).reset(this.getContext(), viewWidth, viewHeight, catBitmap1.getWidth());
						coins++;
						player.hit(handler, -1, launchX, anchorY, null);
					}
				}
			}
		}
	}
	//根据次数概率判断
	private boolean rollChance(int count)
	{
		// Counts 1–5, 6–10, 11–15 and 16–20 pick tiers 1 to 4; e.g. count 7 with chanceTier2 = 5
		// wins when nextInt(100) is 0 to 4.
		boolean result = false;
		if (count >= 1 && count <= 5)
		{
			result = random.nextInt(100) < chanceTier1; 
		}
		else if (count >= 6 && count <= 10)
		{
			result = random.nextInt(100) < chanceTier2;
		}
		else if(count >= 11 && count <= 15)
		{
			result = random.nextInt(100) < chanceTier3;
		}
		else if (count >= 16 && count <= 20)
		{
			result = random.nextInt(100) < chanceTier4;
		}
		return result && true;
	}

	private void drawSlingband()
	{
		//弹弓拉力属于瞬时
		if (!dragging && player.slope == 0 && player.lives != 0)
		{
			anchorY = viewHeight * 4  / 5;
			player.posY = anchorY;
		}
		// 画弹弓
		canvas.drawBitmap(slingBitmap, viewWidth*1/4, viewHeight * 7 / 10, strokePaint);
		//绳子

		slingPath.reset();
		slingPath.moveTo(slingLeftX, restY);

		slingPath.lineTo(launchX, anchorY);
		slingPath.lineTo(slingRightX, restY);
		slingPath.lineTo(slingRightX - 1, restY + 1);

		canvas.drawPath(slingPath, strokePaint);
	}
	/**
	 * Shows lives minus one, never negative: 3 lives display x2, 0 lives x0.
	 */
	private void drawHud()
	{
		int tx;
		//命
		tx = stoneBitmap.getWidth();
		canvas.drawBitmap(stoneBitmap, tx, viewHeight - 2 * stoneBitmap.getHeight(), textPaint);

		tx = 2 * stoneBitmap.getWidth();
		int x = player.lives;
		if (x <= 0)
		{
			x = 0;
		}
		else
		{
			x--;
		}
		canvas.drawText("x" + x, tx, viewHeight - stoneBitmap.getHeight(), textPaint);
	}
	public void clearCanvas()
	{
		// CLEAR mode wipes every pixel to transparent.
		canvas.drawColor(0, PorterDuff.Mode.CLEAR);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getAction())
		{
			//取消播放
			case MotionEvent.ACTION_UP:
				
				soundPool.stopSound(1);
				anchorY = restY;
				launchX = (int) (viewWidth / 2);
				// Only a drag with a loaded stone launches; the lives check gates just the sound.
				if (dragging && player.slope == 0)
				{
					if(player.lives > 0)
						soundPool.play(2, 1f, 1f, 0, 0, 1f);
					player.posX = launchX;
					player.posY = anchorY;
					//计算斜率
					if (event.getY() <= viewHeight * 4 / 5 + 20)
					{
						// A release straight above or below centre would divide by zero, so slope
						// -1 is used.
						if (event.getX() == launchX)
						{
							player.slope = -1;
						}
						else
						{
							// Above the cut-off the vertical pull is fixed; for height 1280, 1044
							// - 941 = 103, and a release 100 px right of centre gives -103/100 =
							// -1.03.
							float f = -1 * (viewHeight * 4 / 5 + 20 - restY) / (event.getX() - launchX);
							// Near-vertical lines steeper than 30 become -1.
							if (Math.abs(f) > 30)
							{
								player.slope = -1;
							}
							else
							{
								player.slope = f;
							}
						}
						
					}
					else
					{
						if (event.getX() == launchX)
						{
							player.slope = -1;
						}
						else
						{
							// Below the cut-off the real release height sets the rise.
							float f = -1 * (event.getY() - restY) / (event.getX() - launchX);
							if (Math.abs(f) > 30)
							{
								player.slope = -1;
							}
							else
							{
								player.slope = f;
							}
						}
					}
				}
				
				dragging = false;
				

				break;
			case MotionEvent.ACTION_MOVE:
				// 在皮筋区域内开始拖动
				if (!dragging && event.getY() < viewHeight * 4 / 5 + 20 &&
					event.getY() > restY - 20 && event.getX() > slingLeftX && event.getX() < slingRightX)
				{
					dragging = true;
					// Loops (-1) until release or a prize win stops it.
					soundPool.play(1, 1f, 1f, 0,-1, 1f);
				}
				if (dragging)
				{
					// 拖动位置不高于 viewHeight * 4 / 5
					if (event.getY() <= viewHeight * 4 / 5 )
					{
						anchorY = viewHeight * 4 / 5 ;
						if (player.slope == 0)
						{
						player.posY = anchorY;
						}
					}
					else
					{
						if (player.slope == 0)
						{
						player.posY = (int) event.getY();
						}
						anchorY = (int) event.getY();
					}
					if (player.slope == 0)
					{
					player.posX = (int) event.getX();
					}
					launchX = (int)event.getX();
				}
				break;
		}

		return true;
	}
	/**
	 * Compares the stone position with the target's box centre; a hit needs it within half the cat
	 * width and half the height, measured on catBitmap1 for every type.
	 */
	private boolean collides(int i)
	{
		int dx = Math.abs(targets.get(i).posX + this.catBitmap1.getWidth() / 2 - player.posX);
		int dy = Math.abs(targets.get(i).posY + this.catBitmap1.getHeight() / 2 - player.posY);
		return dx < this.catBitmap1.getWidth() / 2 && dy < this.catBitmap1.getHeight() / 2;
	}

	//载入新关卡
	public void loadLevel(int lives, String rewards, int stage)
	{
		//载入Rewards
		JSONArray json = null;
		// A parse failure leaves json null, so the level loads with no prizes; a bad entry is
		// skipped alone.
		try
		{
			json = new JSONArray(
				rewards); 
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		synchronized (holder)
		{
			targets.clear();
			floatingLabels.clear();
			this.rewards.clear();
			coins = 0;
			for (int i = 0; json != null && i < json.length(); i++)
			{  
				try
				{
					JSONObject reward = json.getJSONObject(i);
					ItemInfo info = new ItemInfo();
					info.setQuantity(reward.getString("win"));
					info.setSecondText(reward.getString("id"));
					info.setFourthText(reward.getString("quota"));
					info.setThirdText(reward.getString("points"));
					this.rewards.add(info);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			// Each level starts with three targets placed by reset.
			for (int i = 0; i < 3; i++)
			{
				FloatingSprite sprite = new FloatingSprite();
				sprite.reset(this.getContext(), viewWidth, viewHeight, catBitmap1.getWidth());
				targets.add(sprite);
			}
			player.lives = lives;
			player.resetToStart();
			dragging = false;
			bonusTotal = 0f;
			bonusCount = 0;
			this.stage = stage;
		}
	}
	
	public void releaseSound()
	{
		// Stops playback but keeps the pool, unlike stop.
		if(soundPool != null)
		{
			soundPool.stopAll();
		}
	}
}
