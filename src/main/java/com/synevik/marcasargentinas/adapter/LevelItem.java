/*
 * Wraps one Level for a list row; the level is set once and never replaced.
 */
package com.synevik.marcasargentinas.adapter;

import com.synevik.marcasargentinas.model.Level;

/**
 * One row of the levels list.
 */
public class LevelItem {
    private Level level;

    public LevelItem(Level level) {
        this.level = level;
    }

    public Level getLevel() {
        return level;
    }
}
