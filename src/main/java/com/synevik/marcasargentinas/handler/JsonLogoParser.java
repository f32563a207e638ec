/*
 * Loads one JSON array from the app's assets in a single call; getData throws IOException or
 * JSONException to its caller instead of returning a partial result.
 */
package com.synevik.marcasargentinas.handler;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the logos to seed from the logos.json asset.
 */
public class JsonLogoParser {

    private AssetManager assetManager;

    public JsonLogoParser(AssetManager assetManager){
        this.assetManager = assetManager;
    }

    /**
     * Copies the stream in 4096-byte chunks and decodes the bytes as UTF-8 only at the end, so
     * multi-byte characters split across chunks stay whole; finally closes the asset even when
     * reading or parsing throws.
     */
    public JSONArray getData() throws IOException, JSONException {
        InputStream in = assetManager.open("logos.json");
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return new JSONArray(out.toString("UTF-8"));
        } finally {
            in.close();
        }
    }
}
