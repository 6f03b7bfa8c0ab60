/*
 * Loads and serves the game's textures, atlas regions, sounds and font through one shared instance
 * holding two AssetManagers, one resolving internal files and one external. load() builds fresh
 * managers, queues the atlas, every sound file in up_sounds and the font on the internal one, then
 * creates a LoadingScreen. That screen's act() drives the managers' update() each frame and widens
 * a progress fill. Once both managers report done, it fills the region map once and asks the
 * GameScreen to loadAll, then fades out when that response arrives. getSprite and getSpriteSize
 * look names up in the region map first and otherwise treat them as internal texture paths, so
 * they rely on load() having run.
 */
package app.scene2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.resolvers.ExternalFileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.ObjectMap;

import app.core.ResponseHandler;
import app.ui.Image;
import app.ui3.GameScreen;
import app.util.GameUtils;

import app.geom.Rectangle2;

public class AssetLoader {
	private AssetManager external;
	private AssetManager internal;
	/**
	 * Created eagerly when the class is initialised and the constructor is private, so getInstance
	 * always returns this same object and never null.
	 */
	private static AssetLoader instance = new AssetLoader();
    private LoadingScreen loadingScreen;
    /**
     * Region name to atlas region; stays empty until loading finishes, so until then every lookup
     * falls through to the internal texture path.
     */
    private ObjectMap<String, TextureAtlas.AtlasRegion> regions;
    /**
     * Set once the completion steps have run, so they run only once per load(); load() clears it
     * again.
     */
    private boolean loaded;

    private AssetLoader() {
        this.regions = new ObjectMap<>();
        this.loaded = false;
    }

	/**
	 * Each call builds a new mipmapped Texture that the caller owns; LoadingScreen.kill disposes
	 * the three textures it takes from these factories.
	 */
	public static Sprite loadingBackground(){
		Texture texture = new Texture(Gdx.files.internal("loading_bg.png"), true);
		texture.setFilter(Texture.TextureFilter.MipMapNearestNearest, Texture.TextureFilter.MipMapLinearNearest);
		return new Sprite(texture);
	}
	
	public static Sprite loadingBarSprite(){
		Texture texture = new Texture(Gdx.files.internal("loading_bar.png"), true);
		texture.setFilter(Texture.TextureFilter.MipMapNearestNearest, Texture.TextureFilter.MipMapLinearNearest);
		return new Sprite(texture);
	}

	public static Sprite splashSprite(){
		Texture texture = new Texture(Gdx.files.internal("up_splash.png"), true);
		texture.setFilter(Texture.TextureFilter.MipMapNearestNearest, Texture.TextureFilter.MipMapLinearNearest);
		return new Sprite(texture);
	}
	
	public synchronized static AssetLoader getInstance(){
		return instance;
	}

    /**
     * Only internal is checked because load() creates both managers together, so when internal is
     * set, external is too.
     */
    public void dispose3(){
        if (this.internal != null) {
            this.internal.dispose();
            this.external.dispose();
        }
    }

    /**
     * Atlas regions take precedence: a name like "hero" that is in the map gives a sprite on the
     * atlas region, and any other name is fetched from the internal manager as a Texture path,
     * which must already be loaded.
     */
    public Sprite getSprite(String name) {
        if (this.regions.get(name) == null)
            return new Sprite(this.internal.get(name, Texture.class));
        else {
            if (this.regions.containsKey(name)) {
    		    return new Sprite(this.regions.get(name));
            } else {
                Gdx.app.error("SpriteLoader:getSprite", "Sprite not found.");
                return null;
            }
        }
    }

    /**
     * For an atlas region the original (unpacked) size is reported, not the size of the packed
     * region; for a plain texture it is the texture's pixel size.
     */
    public Vector2 getSpriteSize(String name) {
        Vector2 size = new Vector2();
        if (this.regions.get(name) == null) {
            Texture texture = this.internal.get(name);
            size.set((float)texture.getWidth(), (float)texture.getHeight());
        } else {
            size.x = this.regions.get(name).originalWidth;
            size.y = this.regions.get(name).originalHeight;
        }
        return size;
    }

    public void load(GameScreen listener) {
        this.loaded = false;
        // Fresh managers replace any earlier ones, so the queues below start empty and the loaded
        // flag above is reset to match.
        this.internal = new AssetManager(new InternalFileHandleResolver());
        this.external = new AssetManager(new ExternalFileHandleResolver());
        this.internal.setErrorListener(new AssetErrorListener() {
            public void error(AssetDescriptor asset, Throwable throwable) {
                GameUtils.log("Cannot load asset internally: " + asset.fileName);
            }
        });
        this.external.setErrorListener(new AssetErrorListener() {
            public void error(AssetDescriptor asset, Throwable throwable) {
                GameUtils.log("Cannot load asset externally: " + asset.fileName);
            }
        });
        if (!this.internal.isLoaded("upee_atlas.atlas", TextureAtlas.class)) {
            this.internal.load("upee_atlas.atlas", TextureAtlas.class);
        }
        Array<String> sounds = new Array();
        InternalFileHandleResolver resolver = new InternalFileHandleResolver();
        // With the private constructor this is the manager just created, so the Sound loader is
        // registered before the sounds are queued below.
        AssetLoader.getInstance().getInternalAssets().setLoader(Sound.class, new SoundLoader(resolver));
        FileHandle folder = Gdx.files.internal("up_sounds/");
        // A missing folder is only logged; the loop below still runs.
        if (!folder.exists()) {
            GameUtils.log("Sounds folder not found: " + folder.path());
        }
        for (FileHandle fileHandle : folder.list()) {
            // Finder metadata files are skipped; every other file is queued as a Sound under its
            // own path.
            if (!fileHandle.path().contains("DS_Store")) {
                this.internal.load(fileHandle.path(), Sound.class);
                sounds.add(fileHandle.path());
            }
        }
        BitmapFontLoader.BitmapFontParameter parameter = new BitmapFontLoader.BitmapFontParameter();
        parameter.genMipMaps = true;
        parameter.magFilter = Texture.TextureFilter.MipMapLinearNearest;
        parameter.minFilter = Texture.TextureFilter.Nearest;
        this.internal.load("sans.fnt", BitmapFont.class);
        // Created last, because its act() is what calls update() on the managers; loading only
        // advances while this screen is being acted on.
        this.loadingScreen = new LoadingScreen(listener);
    }

    public void updateProgress(float progress) {
        // The field is nulled in kill(), so progress sent after the screen is gone is dropped.
        if (this.loadingScreen != null) {
            this.loadingScreen.setProgress(progress);
        }
    }

    public AssetManager getExternalAssets(){
        return this.external;
    }

    public AssetManager getInternalAssets() {
        return this.internal;
    }

    /**
     * Splash image with a progress bar under it; it polls the asset managers each frame and
     * removes nothing itself until its fade is triggered.
     */
    private class LoadingScreen extends app.ui.Image {
        private app.ui.Image bar;
        private GameScreen listener;
        private Rectangle2 fill;
        private app.ui.Image background;

        public LoadingScreen(GameScreen listener) {
            super(false, AssetLoader.splashSprite());
            GameUtils.getInstance().init();
            // Starts at five scale units, capped at 75% of the screen height.
            float height = GameUtils.getInstance().getScale() * 5.0f;
            if (height > GameUtils.getInstance().percentOfHeight(0.75f)) {
                height = GameUtils.getInstance().percentOfHeight(0.75f);
            }
            float aspect = getSprite().getWidth() / getSprite().getHeight();
            float width = GameUtils.getInstance().percentOfWidth(0.9f);
            // Shrink the splash until it fits into 90% of the screen width
            while (width < (aspect * height)) {
                // With aspect 4, height 100 and width 300: 400, 360 and 324 exceed 300, so the
                // height goes 90, 81, 72.9 and stops at 291.6 wide.
                height *= 0.9f;
            }
            setWidth(aspect * height);
            setHeight(height);
            setCenterX(GameUtils.getInstance().percentOfWidth(0.5f));
            setCenterY(GameUtils.getInstance().percentOfHeight(0.5f));
            setState(true, true);
            this.background = new app.ui.Image(false, AssetLoader.loadingBackground());
            this.bar = new app.ui.Image(false, AssetLoader.loadingBarSprite());
            // The background is half a scale unit tall and eight times as wide; the bar takes
            // exactly that size and is centred on it.
            this.background.setHeight(GameUtils.getInstance().getScale() / 2.0f);
            this.background.setWidth(8.0f * this.background.getHeight2());
            this.bar.setHeight(this.background.getHeight2());
            this.bar.setWidth(this.background.getWidth2());
            this.background.setCenterX(getCenterX());
            // The background's bottom is put at the splash's y.
            this.background.setBottom(getY());
            this.bar.setMaxAlphaRecursive(0.8f);
            this.bar.setCenter(this.background.getCenterX(), this.background.getCenterY());
            // Starts at zero width at the bar's origin; setProgress only changes its width.
            this.fill = new Rectangle2(this.bar.getX(), this.bar.getY(), 0.0f, this.bar.getHeight2());
            this.bar.addBounds(this.fill);
            addChild(this.background);
            addChild(this.bar);
            // Gives the splash depth 999, the bar 1000 and the background 1001.
            setDepth(999);
            this.background.setDepth(getDepth() + 2);
            this.bar.setDepth(getDepth() + 1);
            this.listener = listener;
        }

        private void loadAtlasRegions() {
            // Called only after both managers reported done; reading the atlas from the manager
            // any earlier would fail because it is not yet loaded.
            for (TextureAtlas.AtlasRegion r : AssetLoader.getInstance().getInternalAssets().get("upee_atlas.atlas", TextureAtlas.class).getRegions()) {
                regions.put(r.name, r);
            }
        }

        @Override
        public void kill() {
            // Cleared first so updateProgress stops reaching this screen while it is torn down.
            AssetLoader.this.loadingScreen = null;
            super.kill();
            // These three textures come from the static sprite factories and are not owned by any
            // AssetManager, so they are disposed here.
            this.getSprite().getTexture().dispose();
            this.bar.getSprite().getTexture().dispose();
            this.background.getSprite().getTexture().dispose();
            this.bar.kill();
            this.background.kill();
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            if (!AssetLoader.getInstance().getInternalAssets().update()) {
            	// Internal progress is halved, so during this phase the fill reaches at most half
            	// the bar: progress 0.6 gives a fill of 0.3 times the bar width.
            	setProgress(AssetLoader.getInstance().getInternalAssets().getProgress() * 0.5f);
            }
            // update() returns true once a queue is empty; with && the external manager is updated
            // only after the internal one is done, and nothing in this code queues work on it.
            if (AssetLoader.getInstance().getInternalAssets().update() && AssetLoader.getInstance().getExternalAssets().update()) {
                // act keeps running during the fade, so this guard keeps the regions and loadAll
                // from being repeated.
                if (!loaded) {
                    loaded = true;
                    loadAtlasRegions();

                    // The screen stays up until the listener answers; only that callback starts
                    // the fade.
                    this.listener.loadAll(new ResponseHandler() {
                        @Override
                        public void handleResponse(JsonValue response) {
                            onLoaded();
                        }
                    });
                }
            }
        }

        private void onLoaded() {
            fadeTo(0.0f, 1.0f, true);
        }

        public void setProgress(float amount) {
            // Amount is a fraction of the bar width: 0.5 fills half of it.
            this.fill.setWidth(this.bar.getWidth2() * amount);
        }
    }
}
