/*
 * Checks first-start seeding from a packaged logo list: the test writes assets/logos.json into a
 * zip, lets an AssetManager read it, and runs InitHandler.getInitUser, which must return a user
 * and leave 10 levels, 1 quiz and 4 hints in the database. The second logo has no clue field, and
 * only one quiz row results from the two entries. A second InitHandler then runs against the same
 * database and must add no levels.
 */
package com.synevik.marcasargentinas.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.AssetManager;

import com.activeandroid.query.Select;
import com.synevik.marcasargentinas.model.Hint;
import com.synevik.marcasargentinas.model.Level;
import com.synevik.marcasargentinas.model.Quiz;
import com.synevik.marcasargentinas.model.User;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class InitHandlerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void entryWithoutAFieldKeepsUserOneAndTheRowsBeforeIt() throws Exception {
		File apk = folder.newFile("assets.zip");
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
		// The entry sits under assets/ because the zip is added as an asset path and read like a
		// package, whose assets live in that folder.
		zip.putNextEntry(new ZipEntry("assets/logos.json"));
		zip.write(("[{\"level\": \"1\", \"img\": \"quilmes\", \"name\": \"Quilmes\", \"clue\": \"Cerveza\","
				+ " \"unordered\": \"SLIMQUE\", \"some\": \"Q_I_M_S\", \"points\": \"1\"},"
				+ " {\"level\": \"1\", \"img\": \"ypf\", \"name\": \"YPF\", \"unordered\": \"FYP\","
				+ " \"some\": \"Y_F\", \"points\": \"1\"}]").getBytes("UTF-8"));
		zip.close();
		AssetManager assets = new AssetManager();
		assets.addAssetPath(apk.getPath());

		User user = new InitHandler(assets).getInitUser();
		assertNotNull(user);
		assertEquals(10, Level.getAll().size());
		assertEquals(1, new Select().from(Quiz.class).execute().size());
		assertEquals(4, new Select().from(Hint.class).execute().size());

		// The next start finds user 1 and seeds nothing more.
		new InitHandler(assets).getInitUser();
		assertEquals(10, Level.getAll().size());
	}
}
