package com.game.scene;

/**
 * The level menu: the scene its stage button opens as a child.
 */
public class LevelMenu {

    public final k.a.c.c.e_2 childScene;

    public LevelMenu(k.a.c.c.e_2 childScene) {
        this.childScene = childScene;
    }
}
