package app.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.entity.ActionEvent;
import app.game.core.Achievements;
import app.game.core.GameActivity;
import app.game.core.GameApp;
import app.game.stage.StageController;
import com.game.data.model.SaveRecord;
import com.game.scene.LevelMenu;
import com.mirivik.jswew.StringCipher;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import k.a.c.c.e_2;
import k.a.e.b.b_2;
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
        game.touchSound = new k.a.a.c.a_2();
    }

    private static b_2 touch(int action, float x) {
        return new b_2(action, x);
    }

    private static void tap(k.a.c.e.c_2 button) {
        button.a(touch(b_2.DOWN, 0), 0, 0);
        button.a(touch(b_2.UP, 0), 0, 0);
    }

    @Test
    public void levelSelectOpensTheLevelOnlyFromASelectablePanel() {
        LevelPanel panel = new LevelPanel();
        StageController stage = new StageController();
        stage.items.add("block");
        GameScene level = new GameScene(panel, 0, 0, null, null, game, stage, 7);
        level.a(touch(b_2.UP, 0), 0, 0);
        assertTrue("a release without a press does nothing", game.menuActive);

        panel.selectable = false;
        tap(level);
        assertEquals(1, game.touchSound.plays);
        assertTrue(game.menuActive);
        assertFalse(stage.items.isEmpty());

        panel.selectable = true;
        game.layout.setTarget(new Object());
        level.a(touch(b_2.UP, 0), 0, 0);
        assertEquals(1200f, game.layout.maxX, 0f);
        assertNull(game.layout.i);
        assertEquals(352f, game.layout.centerY, 0f);
        assertTrue(stage.items.isEmpty());
        assertFalse(game.menuActive);
        assertEquals(7, Achievements.instance.level);
        assertFalse(Achievements.instance.menuShown);
    }

    @Test
    public void backToMenuWipesTheProgress() {
        SharedPreferences store = DialogHolder.from(activity);
        store.edit().putInt("level", 12).commit();
        e_2 menu = new e_2();
        tap(new LevelScene(new LevelMenu(null), 0, 0, null, null, menu, game));
        assertTrue(store.getAll().isEmpty());
        assertSame(menu, game.scene.scene);
        assertTrue(Achievements.instance.menuShown);
    }

    @Test
    public void menuButtonsOpenTheirChildSceneOnTheUpdateThread() {
        e_2 options = new e_2();
        e_2 state = new e_2();
        tap(new MenuScene(new MainMenu(activity, options), 0, 0, null, null, game, state));
        assertNull(state.child);
        game.scene.g.run();
        assertSame(options, state.child);

        e_2 levels = new e_2();
        e_2 icon = new e_2();
        tap(new StageScene(new LevelMenu(levels), 0, 0, null, null, game, icon));
        assertEquals(2, game.touchSound.plays);
        assertNull(icon.child);
        game.scene.g.run();
        assertSame(levels, icon.child);
    }

    @Test
    public void slidersSetTheVolumesAndStoreThem() {
        DialogHolder.from(activity).edit().putFloat(StringCipher.decrypt("92d0216a333fe8b8bec501320ec486cb"), 0.75f).commit();
        MainMenu menu = new MainMenu(activity, null);
        assertEquals(0.75f, game.scene.d().volume, 0f);
        SettingsScene sound = new SettingsScene(menu, 300, 0, null, null);
        sound.a(touch(b_2.MOVE, 500), 0, 0);
        assertEquals("no drag before a press", 300f, sound.q, 0f);
        sound.a(touch(b_2.DOWN, 400), 0, 0);
        sound.a(touch(b_2.MOVE, 500), 0, 0);
        assertEquals(200f, sound.q, 0f);
        assertTrue(sound.f6140e && sound.b1b17d);
        assertEquals(0.25f, game.scene.d().volume, 0f);
        sound.a(touch(b_2.MOVE, 1000), 0, 0);
        assertEquals(menu.sliderMax, sound.q, 0f);
        assertEquals(1f, game.scene.d().volume, 0f);
        sound.a(touch(b_2.UP, 1000), 0, 0);
        // the volume keys are hidden strings: null here
        SharedPreferences store = DialogHolder.from(activity);
        assertEquals(1f, store.getFloat(StringCipher.decrypt("92d0216a333fe8b8bec501320ec486cb"), 0f), 0f);
        game.scene.d().a(0.5f);
        new MainMenu(activity, null);
        assertEquals("a new menu restores the stored volume", 1f, game.scene.d().volume, 0f);

        ProgressScene music = new ProgressScene(menu, 300, 0, null, null);
        music.a(touch(b_2.DOWN, 0), 0, 0);
        music.a(touch(b_2.MOVE, 0), 0, 0);
        assertEquals(menu.sliderMin, music.q, 0f);
        assertEquals(0f, game.scene.c().volume, 0f);
        assertEquals(1f, game.scene.d().volume, 0f);
        music.a(touch(b_2.UP, 0), 0, 0);
        assertEquals(0f, store.getFloat(StringCipher.decrypt("9fbaf4fd176da44d1bb429b71506c4e3"), 1f), 0f);
    }

    @Test
    public void saveDataSerializesWithItsRecord() throws Exception {
        SaveData saved = new SaveData("device", new SaveRecord());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(saved);
        Object read = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertTrue(((SaveData) read).data instanceof SaveRecord);
    }

    @Test(expected = ClassCastException.class)
    public void modifierListenerTakesEntitiesOnly() {
        GameEventListener listener = new GameEventListener(null);
        listener.onEnter(null, new ActionEvent());
        listener.onExit(null, null);
        listener.onExit(null, "not an entity");
    }
}
