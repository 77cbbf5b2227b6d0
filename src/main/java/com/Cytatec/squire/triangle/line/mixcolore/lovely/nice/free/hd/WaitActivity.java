/*
 * Shows a full-screen "Please wait" message for the number of milliseconds given in the
 * "cigarettes" extra, then finishes with RESULT_OK. The layout, a RelativeLayout with one centred
 * TextView, is built in code rather than inflated. A CountDownTimer does the waiting, and
 * onDestroy cancels it.
 */
package com.Cytatec.squire.triangle.line.mixcolore.lovely.nice.free.hd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WaitActivity extends Activity {

	Bundle xtra;
	long cigarettes;
	CountDownTimer timer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		xtra = getIntent().getExtras(); 
		// With no extras the wait is zero, so the timer finishes almost at once.
		if(xtra == null) cigarettes = 0;
		else cigarettes = xtra.getLong("cigarettes");
				
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   WindowManager.LayoutParams.FLAG_FULLSCREEN);
		RelativeLayout layout = new RelativeLayout(this);
		TextView tv = new TextView(this);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(rl);
		tv.setText("Please wait, ad is loading...");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		tv.setTextColor(Color.WHITE);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layout.addView(tv,lp);
		setContentView(layout);
		// The wait is both the total length and the tick interval, and onTick is empty, so only
		// onFinish matters; with cigarettes 3000 the screen closes after about three seconds.
		timer = new CountDownTimer(cigarettes,cigarettes ) {

	         public void onTick(long millisUntilFinished) {
	         

	         }

	         public void onFinish() 
	         {
	        	 // The returned Intent carries "result" as an empty string, for a caller that
	        	 // started this screen for a result.
	        	 Intent data = new Intent();
	     		data.putExtra("result", "");
	     		setResult(Activity.RESULT_OK, data);
	     		finish();
	         
	         }
	      }.start();

		
	   
	}
	@Override
	protected void onDestroy() {
		// A timer still running would finish this destroyed screen later.
		timer.cancel();
		super.onDestroy();
	}

	@Override
	protected void onResume() {
	
		super.onResume();
	}

	

	
}
