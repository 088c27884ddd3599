/*
 * Raises a displayed score by a fixed step on each timer tick and zeroes two star values once the
 * score passes set fractions of the limit. When the score exceeds the total, it is capped, a
 * half-second callback is scheduled if the total beats the parsed best score, and the parent
 * finishes.
 */
package app.countdown;

import app.core.handler.timer.TimerCallback;
import app.core.handler.timer.TimerHandler;
import app.screen.status.Finisher;
import com.mirivik.jswew.R;
import com.mirivik.jswew.StringCipher;
import app.game.core.GameApp;
import app.game.scene.ButtonHolder;

public class Countdown implements TimerCallback {

	public final ButtonHolder screen;
	public final int total;
	public final int limit;
	public final Finisher parent;
	
	public int step;
	public int elapsed;
	
	public Countdown(ButtonHolder screen, int total, int limit, final Finisher parent) {

		this.screen = screen;
		this.total = total;
		this.limit = limit; 
		this.parent = parent;
		
		// Gives about 40 ticks to reach the total: 1000 gives a step of 25, while a total below 40
		// gives 0.
		step = total/40;
		elapsed = 0;		
	}
	
	@Override
	public void onTimePassed(TimerHandler timer) {
		
		elapsed += step;
		
		// Clear the first load at 60% of the limit and the second at 80%
		if ( (float)elapsed >= (float)limit*6.0F/10 ) {
			ButtonHolder.firstStar(screen).value = 0;
			if ( (float)elapsed >= (float)limit*8.0F/10 ) {
				ButtonHolder.secondStar(screen).value = 0;
			}		
		}
		
		// Strict test: with total 1000 and step 25, tick 40 reaches exactly 1000, so capping
		// happens on tick 41.
		if (elapsed > total) {
			elapsed = total;
			
			// Non-numeric best score text throws NumberFormatException here.
			if (total > Integer.parseInt(ButtonHolder.bestScore(screen))) {
				screen.schedule(new TimerHandler(.5f, false, new BackListener(this)));
			}
			
			parent.finish();
		}
		
		// Runs on every tick, including the capped final one after finish.
		parent.show( GameApp.instance.host.getString(R.string.level_score) + StringCipher.decrypt("ee4f474ba910b59684a94bd83df19c0f") + elapsed );
	}

}
