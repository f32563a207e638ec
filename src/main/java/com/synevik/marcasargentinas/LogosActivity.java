/*
 * Shows the quizzes of one level as a grid, chosen by the "level" string extra sent by
 * `LevelsActivity`. `onCreate` puts that id in the header, shows the logo count of the stored user
 * with id 1, and then calls `showLogos`. `showLogos` loads the level by the parsed id and fills
 * the grid. A grid tap reads the quiz id from the cell's text view and opens `QuizActivity`. It
 * passes on the user that came in this screen's intent extras. Both the header arrow and the back
 * key return to `LevelsActivity` with `CLEAR_TOP`, not just `finish`.
 */
package com.synevik.marcasargentinas;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.synevik.marcasargentinas.adapter.LogoGridViewAdapter;
import com.synevik.marcasargentinas.model.Level;
import com.synevik.marcasargentinas.model.Quiz;
import com.synevik.marcasargentinas.model.User;

import java.util.ArrayList;
import java.util.List;

public class LogosActivity extends Activity {

	@SuppressLint("UseValueOf")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_logos);
		
		
		TextView header_text = (TextView) findViewById(R.id.header_txt);
		Intent k = getIntent();
		// The "level" extra holds the id as text, so an extra of "3" shows the level label
		// followed by 3.
		header_text.setText(getString(R.string.level)+" "+k.getStringExtra("level"));
		TextView description_text = (TextView) findViewById(R.id.description);
		description_text.setText(R.string.logos);
		
		// This freshly loaded user is used only for the header count. The grid click forwards the
		// user object from the intent instead.
		final User user = User.load(User.class, 1);
		
		TextView user_text = (TextView) findViewById(R.id.user_text);
		user_text.setText(new Integer(user.getLogos()).toString());
		
		
		ImageView header_back = (ImageView) findViewById(R.id.back);
		
		header_back.setOnClickListener(new View.OnClickListener() {
			 @Override
	            public void onClick(View arg0) {
		    	 // Starts a new LevelsActivity in place of the one below, whose onCreate re-reads the
		    	 // logo count, and then finishes this screen.
		    	 Intent intent = new Intent(getBaseContext(), LevelsActivity.class);
		    	 intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		    	 startActivity(intent);
		    	 finish();
		     }
		    });
		
		
		setupActionBar();
		
		showLogos();
	}
	

	
	@Override
	public void onBackPressed() {
	   // This is the same path as the header arrow. Without a single-top flag, `CLEAR_TOP`
	   // finishes the existing `LevelsActivity` and creates a new one.
	   Intent intent = new Intent(getBaseContext(), LevelsActivity.class);
	   intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   startActivity(intent);
	   finish();
	}

	/**
	 * Set up the {@link android.app.ActionBar}, if the API is available.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setupActionBar() {
		// `getActionBar` is only available from Honeycomb on, so older versions get no up button.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			ActionBar actionBar = getActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.logos, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean res = false;
		switch (item.getItemId()) {
		case android.R.id.home:	
			// This handles the action bar's up button. Every other item falls through to the
			// default handling, and its result is returned.
			NavUtils.navigateUpFromSameTask(this);
			res = true;
			break;
		default:	
			res = super.onOptionsItemSelected(item);
			break;
		}
		return res;
	}
	
	public void showLogos() {
		
		GridView gridview = (GridView) findViewById(R.id.grid_logos);
		
		final ArrayList<Quiz> quizes = new ArrayList<Quiz>(); 
		
		// The level id is parsed from the "level" extra, and a non-numeric value throws
		// `NumberFormatException`. `showLogos` relies on the intent set up by `LevelsActivity`.
		Level level = Level.load(Level.class, Integer.parseInt(this.getIntent().getStringExtra("level")));
		List<Quiz> quizes_level = level.quizes();
		
		for (Quiz quiz : quizes_level){
			quizes.add(quiz);
		}
		
		
		gridview.setAdapter(new LogoGridViewAdapter(this, quizes));
		
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	        public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
	        	// Each cell carries its quiz id in a text view, and the id is sent to
	        	// `QuizActivity` as a string.
	        	TextView select = (TextView) v.findViewById(R.id.quiz_id);
	        	String str = select.getText().toString();
	        	Log.w("Click","Show Quiz");
	            Intent i = new Intent(getBaseContext(), QuizActivity.class);
	            // This user comes from this screen's intent extras, as the serialized object sent
	            // when the level was opened. It is not the one loaded in `onCreate`.
	            User user = (User) LogosActivity.this.getIntent().getSerializableExtra("user");
	          	i.putExtra("user", user);
	          	i.putExtra("quiz", str);
		    	startActivity(i);
	        }
	    });
				
	}




}
