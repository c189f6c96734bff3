/*
 * Sets up, once per JVM, the libGDX globals that game tests need without a device, then empties
 * the stored preferences so each test starts from none. The Gdx fields are static, so the GL,
 * graphics, input and audio installed by the first call serve every later test in the same run;
 * only the preferences are reset on each call.
 */
package com.velvoria.boxninja;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import org.mockito.invocation.InvocationOnMock;
import org.mockito.stubbing.Answer;

import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

/**
 * Starts libGDX's headless backend once for the game tests, with what it lacks: a GL20 stand-in,
 * a 480x320 screen at 60 frames a second, an input that keeps its processor, and sounds whose
 * plays can be counted, one for each file. Clears the stored preferences on every call.
 */
public class Headless {
    public static final Map<String, Sound> sounds = new HashMap<String, Sound>();

    public static void start() {
        // Gdx.app is set by the headless backend, so a second call skips this block and keeps the
        // objects the first call installed.
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {
            });
            // Any GL call not handled below falls through to Mockito's default answer: zero, false
            // or null.
            Gdx.gl = Gdx.gl20 = mock(GL20.class, new Answer<Object>() {
                @Override
                public Object answer(InvocationOnMock call) throws Throwable {
                    String name = call.getMethod().getName();
                    // A nonzero handle, since libGDX treats a shader or program handle of zero as
                    // a failure when it builds one.
                    if (name.equals("glCreateShader") || name.equals("glCreateProgram")) {
                        return 1;
                    }
                    if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                        int status = call.getArgument(1);
                        // Only the status queries report success. For example, a glGetShaderiv
                        // asking for GL_COMPILE_STATUS finds GL_TRUE at index 0 of its buffer, so
                        // shader compile and link checks pass.
                        if (status == GL20.GL_COMPILE_STATUS || status == GL20.GL_LINK_STATUS) {
                            ((IntBuffer) call.getArgument(2)).put(0, GL20.GL_TRUE);
                        }
                    }
                    return RETURNS_DEFAULTS.answer(call);
                }
            });
            // A 480 by 320 pixel screen, whose height GameTest uses when it turns stage y into
            // touch y.
            Gdx.graphics = new MockGraphics() {
                @Override
                public int getWidth() {
                    return 480;
                }

                @Override
                public int getHeight() {
                    return 320;
                }

                @Override
                public float getDeltaTime() {
                    // One frame is 1/60 s, so sixty calls to render advance one second of game
                    // time.
                    return 1 / 60f;
                }
            };
            // Stores the processor that a screen installs, so tests can fetch it and send touches
            // and keys straight to it.
            Gdx.input = new MockInput() {
                InputProcessor processor;

                @Override
                public void setInputProcessor(InputProcessor processor) {
                    this.processor = processor;
                }

                @Override
                public InputProcessor getInputProcessor() {
                    return processor;
                }
            };
            Gdx.audio = mock(Audio.class);
            when(Gdx.audio.newSound(any(FileHandle.class))).thenAnswer(new Answer<Sound>() {
                @Override
                public Sound answer(InvocationOnMock call) {
                    // Each loaded file gets its own mock, keyed by file name such as
                    // "pressed.wav". A later load of the same name replaces the entry, so a verify
                    // sees only the newest sound's plays.
                    Sound sound = mock(Sound.class);
                    sounds.put(((FileHandle) call.getArgument(0)).name(), sound);
                    return sound;
                }
            });
        }
        Preferences pref = Gdx.app.getPreferences(Asset.dataStorageName);
        // Cleared and then flushed, so a high score, mute flag or tutorial flag written by an
        // earlier test is gone both in memory and in the backing store.
        pref.clear();
        pref.flush();
    }
}
