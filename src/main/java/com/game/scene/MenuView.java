package com.game.scene;

/**
 * The main menu under its scene-package name; MainMenu is the class.
 */
public abstract class MenuView {
}
