package com.game.data.model;

import java.io.Serializable;

/**
 * A saved record of the game, kept in SaveData.
 */
public class SaveRecord implements Serializable {
}
