/*
 * Exercises the menu and level-select scene buttons, the volume sliders, SaveData serialisation
 * and GameEventListener. Level-select buttons load a level only from a selectable panel. The
 * back-to-menu button clears all saved preferences and switches the engine scene. Menu buttons
 * queue their child scene onto the engine's update thread rather than setting it at once. Sliders
 * move only with a drag that began with a press, set the sound or music volume as they move and
 * keep it stored; MainMenu reads the stored volume back when it is built.
 */
package app.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.entity.Entity;
import app.game.core.GameActivity;
import app.game.core.GameApp;
import app.game.core.Achievements;
import app.game.stage.StageController;
import com.game.data.model.SaveRecord;
import com.game.scene.LevelMenu;
import com.mirivik.jswew.StringCipher;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import k.a.c.c.Scene;
import k.a.e.b.TouchEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.DialogHolder;

@RunWith(RobolectricTestRunner.class)
public class ScenesTest {

    private GameActivity activity;
    private GameApp game;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        game = GameApp.instance;
        // A new Sound makes plays count only this test's taps.
        game.touchSound = new k.a.a.c.Sound();
    }

    private static TouchEvent touch(int action, float x) {
        return new TouchEvent(action, x);
    }

    private static void tap(k.a.c.e.Sprite button) {
        button.onTouch(touch(TouchEvent.DOWN, 0), 0, 0);
        button.onTouch(touch(TouchEvent.UP, 0), 0, 0);
    }

    @Test
    public void levelSelectOpensTheLevelOnlyFromASelectablePanel() {
        LevelPanel panel = new LevelPanel();
        StageController stage = new StageController();
        stage.items.add("block");
        // Level number 7 is what the selectable tap below loads into Achievements.
        GameScene level = new GameScene(panel, 0, 0, null, null, game, stage, 7);
        level.onTouch(touch(TouchEvent.UP, 0), 0, 0);
        assertTrue("a release without a press does nothing", game.menuActive);

        panel.selectable = false;
        // A non-selectable panel still lets the tap play its sound, but it loads nothing and keeps
        // the stage item.
        tap(level);
        assertEquals(1, game.touchSound.plays);
        assertTrue(game.menuActive);
        assertFalse(stage.items.isEmpty());

        panel.selectable = true;
        game.camera.setChaseEntity(new Object());
        // This lone release loads the level although the first one did nothing, so the press from
        // the tap above still counts.
        level.onTouch(touch(TouchEvent.UP, 0), 0, 0);
        // This is the same camera set-up a level load gives from the level-end buttons: 1200 wide,
        // centred at 352 vertically, with the chase cleared.
        assertEquals(1200f, game.camera.maxX, 0f);
        assertNull(game.camera.chaseEntity);
        assertEquals(352f, game.camera.centerY, 0f);
        assertTrue(stage.items.isEmpty());
        assertFalse(game.menuActive);
        assertEquals(7, Achievements.instance.level);
        assertFalse(Achievements.instance.menuShown);
    }

    @Test
    public void backToMenuWipesTheProgress() {
        SharedPreferences store = DialogHolder.from(activity);
        // Any stored key, here a level number, is removed, and the whole store ends up empty.
        store.edit().putInt("level", 12).commit();
        Scene menu = new Scene();
        tap(new LevelScene(new LevelMenu(null), 0, 0, null, null, menu, game));
        assertTrue(store.getAll().isEmpty());
        assertSame(menu, game.engine.scene);
        assertTrue(Achievements.instance.menuShown);
    }

    @Test
    public void menuButtonsOpenTheirChildSceneOnTheUpdateThread() {
        Scene options = new Scene();
        Scene state = new Scene();
        tap(new MenuScene(new MainMenu(activity, options), 0, 0, null, null, game, state));
        // The tap only queues the change; the child scene appears once the update thread runs.
        assertNull(state.childScene);
        game.engine.updateThread.run();
        assertSame(options, state.childScene);

        Scene levels = new Scene();
        Scene icon = new Scene();
        tap(new StageScene(new LevelMenu(levels), 0, 0, null, null, game, icon));
        // Two taps so far, one per button, and each plays the touch sound.
        assertEquals(2, game.touchSound.plays);
        assertNull(icon.childScene);
        game.engine.updateThread.run();
        assertSame(levels, icon.childScene);
    }

    @Test
    public void slidersSetTheVolumesAndStoreThem() {
        // The value is stored before the menu is built, so the constructor applies 0.75 to the
        // sound manager.
        DialogHolder.from(activity).edit().putFloat(StringCipher.decrypt("92d0216a333fe8b8bec501320ec486cb"), 0.75f).commit();
        MainMenu menu = new MainMenu(activity, null);
        assertEquals(0.75f, game.engine.getSoundManager().volume, 0f);
        SettingsScene sound = new SettingsScene(menu, 300, 0, null, null);
        sound.onTouch(touch(TouchEvent.MOVE, 500), 0, 0);
        assertEquals("no drag before a press", 300f, sound.x, 0f);
        // The press starts the drag; the move then sets x to 200 and the sound volume to 0.25, and
        // marks both transform caches dirty so the sprite's position is recomputed.
        sound.onTouch(touch(TouchEvent.DOWN, 400), 0, 0);
        sound.onTouch(touch(TouchEvent.MOVE, 500), 0, 0);
        assertEquals(200f, sound.x, 0f);
        assertTrue(sound.localToParentDirty && sound.parentToLocalDirty);
        assertEquals(0.25f, game.engine.getSoundManager().volume, 0f);
        // Dragging past the end clamps x to sliderMax, which gives the full volume of 1.
        sound.onTouch(touch(TouchEvent.MOVE, 1000), 0, 0);
        assertEquals(menu.sliderMax, sound.x, 0f);
        assertEquals(1f, game.engine.getSoundManager().volume, 0f);
        sound.onTouch(touch(TouchEvent.UP, 1000), 0, 0);
        // the volume keys are hidden strings: null here
        SharedPreferences store = DialogHolder.from(activity);
        // After the release, the stored volume is 1, the last value the drag set.
        assertEquals(1f, store.getFloat(StringCipher.decrypt("92d0216a333fe8b8bec501320ec486cb"), 0f), 0f);
        // This change is never stored, so the next menu replaces it.
        game.engine.getSoundManager().setMasterVolume(0.5f);
        new MainMenu(activity, null);
        assertEquals("a new menu restores the stored volume", 1f, game.engine.getSoundManager().volume, 0f);

        ProgressScene music = new ProgressScene(menu, 300, 0, null, null);
        music.onTouch(touch(TouchEvent.DOWN, 0), 0, 0);
        music.onTouch(touch(TouchEvent.MOVE, 0), 0, 0);
        // The music slider clamps at sliderMin with volume 0 and leaves the sound volume at 1, so
        // each slider drives only its own manager.
        assertEquals(menu.sliderMin, music.x, 0f);
        assertEquals(0f, game.engine.getMusicManager().volume, 0f);
        assertEquals(1f, game.engine.getSoundManager().volume, 0f);
        music.onTouch(touch(TouchEvent.UP, 0), 0, 0);
        // Released at 0, the stored music volume is 0 rather than the default of 1 passed here.
        assertEquals(0f, store.getFloat(StringCipher.decrypt("9fbaf4fd176da44d1bb429b71506c4e3"), 1f), 0f);
    }

    @Test
    public void saveDataSerializesWithItsRecord() throws Exception {
        SaveData saved = new SaveData("device", new SaveRecord());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(saved);
        // A full Java serialisation round trip keeps the nested SaveRecord's type, so both classes
        // can be serialised.
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(((SaveData) read).data instanceof SaveRecord);
    }

    @Test(expected = ClassCastException.class)
    public void modifierListenerTakesEntitiesOnly() {
        GameEventListener listener = new GameEventListener(null);
        // An Entity and a null item pass, since casting null never fails; the String makes the
        // listener's cast to Entity throw, which the test expects.
        listener.onEnter(null, new Entity());
        listener.onExit(null, null);
        listener.onExit(null, "not an entity");
    }
}
