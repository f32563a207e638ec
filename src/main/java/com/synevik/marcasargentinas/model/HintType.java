/*
 * Lists four hint kinds; each constant overrides points() with its own fixed score and passes an
 * index value to the constructor.
 */
package com.synevik.marcasargentinas.model;

public enum HintType implements Runnable {
	CLUE(0) {

		@Override
		public int points() { return 1; }

		@Override
		public void run() {
		}
	},
	UNORDERED(1) {

		@Override
		public int points() { return 2; }

		@Override
		public void run() {
		}
	},
	SOME(2) {

		@Override
		public int points() { return 3; }

		@Override
		public void run() {
		}
	},
	FULL(3) {

		@Override
		public int points() { return 7; }

		@Override
		public void run() {
		}
	};
	
	private int value;

	private HintType(int value) {
		setValue(value);
	}
	
	private void setValue(int value) {
		this.value = value;
	}
	
	/**
	 * Scores rise with the hint: 1, 2, 3, then 7 for FULL.
	 */
	public abstract int points();
}
