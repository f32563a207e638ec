/*
 * Shows the list of levels for the stored user with id 1, and shows that user's logo count in the
 * header. The same count is passed to the list adapter with the items. A tap on a row does not use
 * the adapter's data. It reads the row's `level_locked` and `level_id` text views instead. A
 * locked row shakes and may play a sound and vibrate, depending on the user's settings. An
 * unlocked row opens `LogosActivity` with the user and the level id as extras.
 */
package com.synevik.marcasargentinas;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.synevik.marcasargentinas.adapter.LevelItem;
import com.synevik.marcasargentinas.adapter.LevelsListViewAdapter;
import com.synevik.marcasargentinas.model.Level;
import com.synevik.marcasargentinas.model.User;

import java.util.ArrayList;
import java.util.List;

public class LevelsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_levels);
		
		TextView header_text = (TextView) findViewById(R.id.header_txt);
		header_text.setText(R.string.levels);
		TextView description_text = (TextView) findViewById(R.id.description);
		description_text.setText(R.string.logos);
		
		ImageView header_back = (ImageView) findViewById(R.id.back);
		
		header_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
		    	finish();

			}
	    });	
		
        // `showLevels` must run after `setContentView`, because every view it uses is looked up in
        // the inflated layout.
        showLevels();

	}

	@Override
	public void onBackPressed() {
    	finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.levels, menu);
		return true;
	}

	@SuppressLint({ "NewApi", "UseValueOf" })
	public void showLevels(){
		
		// The click listener captures this one loaded user, so sound and vibration are read from
		// the values stored when the screen was built.
		final User user = User.load(User.class, 1);
		
		TextView user_text = (TextView) findViewById(R.id.user_text);
		user_text.setText(new Integer(user.getLogos()).toString());
		
		final ListView listView = (ListView) findViewById(R.id.list);
		
		List<Level> levels = Level.getAll();
		
	    ArrayList<LevelItem> sectionList = new ArrayList<LevelItem>();
                	    
        for (Level level : levels) {
        	LevelItem sec = new LevelItem(level);
        	sectionList.add(sec);
        }   

     
		// The adapter gets the user's logo count along with the items, and its rows hold the text
		// values that the click handler reads back.
		LevelsListViewAdapter sectionAdapter = new LevelsListViewAdapter(this, sectionList, user.getLogos());
		listView.setAdapter(sectionAdapter);
		
        
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				  
				// Both values come from the row's text views, so they are whatever the adapter
				// wrote there. `parseInt` throws if `level_locked` does not hold an integer
				// string.
				TextView select = (TextView) view.findViewById(R.id.level_locked);
		    	String str = select.getText().toString();
		    	select = (TextView) view.findViewById(R.id.level_id);
		    	String level_id = select.getText().toString();
		    	int locked = Integer.parseInt(str);
		    	
			    // Any value above zero counts as locked, so 1 shakes the row while 0 opens the
			    // level.
			    if (locked > 0) {
			    	  //locked
			    	  Log.w("Click","Level Locked");
			    	  final Animation shake = AnimationUtils.loadAnimation(getBaseContext(), R.anim.shake);
			    	  if (user.isSoundEnabled()) { 
							// Each locked tap creates its own player and releases it on
							// completion, so repeated taps do not keep players alive.
							MediaPlayer mp = MediaPlayer.create(LevelsActivity.this, R.raw.twich); 
						    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						        public void onCompletion(MediaPlayer mp) {
						            mp.release();
						        }
						    });	
						    mp.start();
						}
			    	
				      if (user.isVibrateEnabled()) {
				    	 Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
				    	 // Vibrate for 500 milliseconds
						    v.vibrate(500);
				     }

		    		  view.startAnimation(shake);
			    	  
			      }else { 
			    	  Log.w("Click","Level Unlocked"); 
					  // The level id is passed as the row's text, so "3" arrives as a string and
					  // `LogosActivity` parses it back to an int.
					  Intent k = new Intent(getBaseContext(), LogosActivity.class);
			    	  k.putExtra("user", user);
			    	  k.putExtra("level", level_id);
			    	  startActivity(k);
			      }


			  }
			});
		
        
	}

}
