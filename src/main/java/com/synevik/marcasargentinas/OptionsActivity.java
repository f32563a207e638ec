/*
 * Options screen with a page link, a store rating link, and toggles for sound and vibration.
 * `addListenersOnButtons` loads the stored user with id 1 once. Both toggle listeners flip a flag
 * on that shared object, update the button text (and the icon for sound), and then save the user.
 * Other screens that load the user afterwards therefore see the new setting. `MyStartActivity`
 * turns a missing handler app into a false return, which lets the rate button try a second
 * address.
 */
package com.synevik.marcasargentinas;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.synevik.marcasargentinas.model.User;

public class OptionsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_options);
		

		TextView header_text = (TextView) findViewById(R.id.header_txt);
		header_text.setText(R.string.lbl_options);
	
		ImageView header_back = (ImageView) findViewById(R.id.back);
		
		
		header_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
		    	 finish();
		     }
		    });		

		addListenersOnButtons();
	
		
	}

	@Override
	public void onBackPressed() {
	   finish();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.options, menu);
		return true;
	}


	public void addListenersOnButtons( ) {
		
		// Both toggles share this one instance, so each tap sees the value that the previous tap
		// set and saved.
		final User user = User.load(User.class, 1);
		
		final Button btnLike = (Button) findViewById(R.id.button_like);
		
		btnLike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				Uri uri = Uri.parse("https://www.facebook.com/example.page");
				// Opens the page in whatever app handles a view intent for a web address.
				startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		});
		
		final Button btnRate = (Button) findViewById(R.id.button_rate);
		
		btnRate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse("market://details?id=com.synevik.marcasargentinas"));
		        // Tries the store app's market scheme first. If that fails, it retries the same
		        // intent with a web address, and it shows the toast only if both attempts fail.
		        if (!MyStartActivity(i)) {
		            //market app not installed, use a PlayStore link:
		            i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.synevik.marcasargentinas"));
		            if (!MyStartActivity(i)) {
		                // if everything fails, show a toast message:
		                Toast.makeText(OptionsActivity.this,"Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
		            } 
		        }
			}
		});
		

		final Button btnSound = (Button) findViewById(R.id.button_sound);
		
		btnSound.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					
				// Each tap sets the opposite of the current flag. When sound is on, the icon
				// becomes `option_audio_off`, the text becomes off, and the flag becomes false.
				if(user.isSoundEnabled()) {
					
					ImageView img_sound_on = (ImageView) findViewById(R.id.sound_on);
				
					// The drawable is looked up by name at runtime, and `getIdentifier` returns 0
					// when no drawable has that name.
					int id = getResources().getIdentifier("option_audio_off", "drawable", getPackageName()); 
		
					img_sound_on.setImageResource(id);
					
					btnSound.setText(getString(R.string.options_off));
					
					user.setSoundEnabled(false);
				}else{
				
					ImageView img_sound_on = (ImageView) findViewById(R.id.sound_on);
					
					int id = getResources().getIdentifier("option_audio_on", "drawable", getPackageName()); 
					
					img_sound_on.setImageResource(id);
					
					btnSound.setText(getString(R.string.options_on));
					
					user.setSoundEnabled(true);

				}
				
				// Saving after either branch stores the new flag for the next `User.load`.
				user.save();
			}
		});	
			
		
		final Button btnVibrate = (Button) findViewById(R.id.button_vibrate);
		btnVibrate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if(user.isVibrateEnabled()) {
					
					// The vibration toggle changes only the button text, with no icon, and
					// otherwise mirrors the sound toggle.
					btnVibrate.setText(getString(R.string.options_off));
					
					user.setVibrateEnabled(false);
				}else{
				
					btnVibrate.setText(getString(R.string.options_on));
					
					user.setVibrateEnabled(true);
				}
				
				user.save();
			}
		});		
	}

	/**
	 * Returns true once the activity has been started, and false only when no activity matches the
	 * intent. Any other exception from `startActivity` still propagates.
	 */
	private boolean MyStartActivity(Intent aIntent) {
		try
	    {
			startActivity(aIntent);
	        return true;
	    }
	    catch (ActivityNotFoundException e)
	    {
	        return false;
	    }
	}


}
