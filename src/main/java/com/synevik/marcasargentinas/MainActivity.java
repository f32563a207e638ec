/*
 * Starts the app by running InitHandler.getInitUser on the app's assets, then wires two buttons
 * that each start another screen with a plain intent. The tests show that this call seeds the
 * database on the first start and adds nothing on later starts.
 */
package com.synevik.marcasargentinas;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import com.synevik.marcasargentinas.handler.InitHandler;

/**
 * The launcher. The first start seeds the database; Play opens the levels and Options the options.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// This runs on the main thread before any button is wired, so the seeded rows exist before
		// the player can open the levels.
		new InitHandler(getAssets()).getInitUser();

		Button btnPlay = (Button) findViewById(R.id.button_play);
		btnPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// No extras are sent here, unlike the quiz and logos screens, which expect a user
				// extra.
				startActivity(new Intent(getBaseContext(), LevelsActivity.class));
			}
		});

		Button btnOptions = (Button) findViewById(R.id.button_options);
		btnOptions.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(getBaseContext(), OptionsActivity.class));
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
}
