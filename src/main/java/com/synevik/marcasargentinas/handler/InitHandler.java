/*
 * Seeds and loads the app's starting data. getInitUser loads the user record with id 1 and, when
 * it is missing, runs createDatabase and loads it again, so seeding runs only on a store without
 * that user. createDatabase saves one user and ten levels with rising thresholds. It then reads a
 * JSON array of logo entries from the assets and, for each entry, saves a logo, a quiz tied to the
 * user, that logo and a level, and four hints of distinct types.
 */
package com.synevik.marcasargentinas.handler;

import android.content.res.AssetManager;
import android.util.Log;

import com.synevik.marcasargentinas.model.Hint;
import com.synevik.marcasargentinas.model.HintType;
import com.synevik.marcasargentinas.model.Level;
import com.synevik.marcasargentinas.model.Logo;
import com.synevik.marcasargentinas.model.Quiz;
import com.synevik.marcasargentinas.model.User;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InitHandler {

    /**
     * Passed to JsonLogoParser by createDatabase; only the one-argument constructor sets it, so
     * the no-argument one leaves it null.
     */
    public AssetManager assetManager;

    public InitHandler(){ }

    public InitHandler(AssetManager assetManager){
        this.assetManager = assetManager;
    }

    public User getInitUser(){
        User user = User.load(User.class, 1);
        if(user != null){
            Log.w("Init Handler getUser() Exists!", Integer.toString(user.getPoints()));
        } else {
            try {
                // Errors from reading or parsing the JSON are printed and not rethrown, so the
                // load below runs even if seeding stopped part way.
                createDatabase();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            user = User.load(User.class, 1);
            Log.w("Init Handler getUser() Created!", Integer.toString(user.getPoints()));
        }
        return user;
    }

    /**
     * Writes rows without checking for existing ones, so it relies on getInitUser calling it only
     * when user 1 is absent.
     */
    public void createDatabase() throws IOException, JSONException {
        User user = new User();
        user.save();

        // The numeric argument rises from 0 for Nivel 1 to 55 for Nivel 10; user and levels are
        // saved before the loop, so every quiz links to records already written.
        Level level1 = new Level("Nivel 1", 0);
        level1.save();
        Level level2 = new Level("Nivel 2", 4);
        level2.save();
        Level level3 = new Level("Nivel 3", 10);
        level3.save();
        Level level4 = new Level("Nivel 4", 14);
        level4.save();
        Level level5 = new Level("Nivel 5", 20);
        level5.save();
        Level level6 = new Level("Nivel 6", 25);
        level6.save();
        Level level7 = new Level("Nivel 7", 35);
        level7.save();
        Level level8 = new Level("Nivel 8", 40);
        level8.save();
        Level level9 = new Level("Nivel 9", 50);
        level9.save();
        Level level10 = new Level("Nivel 10", 55);
        level10.save();


        Logo logo;
        int lvl;
        Level level;
        String img, name, clue, unordered, some, points;
        int win;

        JsonLogoParser parser = new JsonLogoParser(assetManager);
        JSONArray quizLogos = parser.getData();

        JSONObject logoObject;

        // Every value is read with getString, so a missing key throws JSONException and ends
        // seeding at that entry, with earlier rows already saved.
        for (int i = 0; i < quizLogos.length(); i++) {

            logoObject = quizLogos.getJSONObject(i);

            // "level" and "points" arrive as strings and are parsed to ints, so non-numeric text
            // throws NumberFormatException.
            lvl = Integer.parseInt(logoObject.getString("level"));
            img = logoObject.getString("img");
            name = logoObject.getString("name");
            clue = logoObject.getString("clue");
            unordered = logoObject.getString("unordered");
            some = logoObject.getString("some");
            points = logoObject.getString("points");

            logo = new Logo(img, name);
            logo.save();

            // An entry with "level" "3" goes to Nivel 3; any number outside 1 to 10, such as 0 or
            // 12, falls to Nivel 10. The win is the parsed points in every branch.
            if(lvl == 1){
                level = level1;
                win = Integer.parseInt(points);
            } else if (lvl == 2){
                level = level2;
                win = Integer.parseInt(points);
            } else if (lvl == 3){
                level = level3;
                win = Integer.parseInt(points);
            } else if (lvl == 4){
                level = level4;
                win = Integer.parseInt(points);
            } else if (lvl == 5){
                level = level5;
                win = Integer.parseInt(points);
            } else if (lvl == 6){
                level = level6;
                win = Integer.parseInt(points);
            } else if (lvl == 7){
                level = level7;
                win = Integer.parseInt(points);
            } else if (lvl == 8){
                level = level8;
                win = Integer.parseInt(points);
            } else if (lvl == 9){
                level = level9;
                win = Integer.parseInt(points);
            } else if (lvl == 10) {
                level = level10;
                win = Integer.parseInt(points);
            } else {
                level = level10;
                win = Integer.parseInt(points);
            }

            // The quiz is saved before its hints are built, so each hint refers to a stored quiz.
            Quiz quiz = new Quiz(user, logo, level, win, clue, unordered, some);
            quiz.save();

            // Each quiz gets exactly four hints, one for each of the types CLUE, UNORDERED, SOME
            // and FULL.
            Hint hint_clue = new Hint(quiz, HintType.CLUE);
            hint_clue.save();

            Hint hint_unordered = new Hint(quiz, HintType.UNORDERED);
            hint_unordered.save();

            Hint hint_some = new Hint(quiz, HintType.SOME);
            hint_some.save();

            Hint hint_full = new Hint(quiz, HintType.FULL);
            hint_full.save();
        }
    }

}
