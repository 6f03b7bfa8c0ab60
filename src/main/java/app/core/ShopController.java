/*
 * Runs the in-app store: platform-specific product ids, the Product catalogue with prices from the
 * device store, purchase, consume and restore calls passed to a DevicePurchaseController, and the
 * two shop popups. setProductIds must run before createProducts, because Product's constructor and
 * purchase match against these static ids to pick gem amounts and unlock actions. Product.purchase
 * applies each reward through GemWallet, PathogenController or PlanetBombAbility, records
 * ownership in SaveManager and then consumes the repeatable ids.
 */
package app.core;

import ability.PlanetBombAbility;
import app.challenge.StringConstants;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.OrderedMap;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;
import popups.FullVersionPopup;
import popups.ShopPopup;

import java.util.ArrayList;

public class ShopController {

	/**
	 * iOS gets ids ending in "_upep" (the planet bomb ends in "_upep_i"); every other platform
	 * uses the bare names.
	 */
	public static void setProductIds(Application.ApplicationType appType) {
		if (appType == Application.ApplicationType.iOS) {
			gem1Id = "gem_1_upep";
			gem2Id = "gem_2_upep";
			gem3Id = "gem_3_upep";

			worldGem1Id = "world_gem_1_upep";
			worldGem2Id = "world_gem_2_upep";
			worldGem3Id = "world_gem_3_upep";

			fullVersionId = "full_version_upep";
			planetBombId = "planet_bomb_upep_i";
			unlockBacteriaId = "unlock_bacteria_upep";
			unlockNanobotsId = "unlock_nanobots_upep";
			unlockVirusId = "unlock_virus_upep";
			unlockQuantumId = "unlock_quantum_upep";
		} else {
			gem1Id = "gem_1";
			gem2Id = "gem_2";
			gem3Id = "gem_3";

			worldGem1Id = "world_gem_1";
			worldGem2Id = "world_gem_2";
			worldGem3Id = "world_gem_3";

			fullVersionId = "full_version";
			planetBombId = "planet_bomb";
			unlockBacteriaId = "unlock_bacteria";
			unlockNanobotsId = "unlock_nanobots";
			unlockVirusId = "unlock_virus";
			unlockQuantumId = "unlock_quantum";

		}
	}

	public static String gem1Id;
	public static String gem2Id;
	public static String gem3Id;

	public static String worldGem1Id;
	public static String worldGem2Id;
	public static String worldGem3Id;

	public static String fullVersionId;
	public static String planetBombId;
	public static String unlockBacteriaId;
	public static String unlockNanobotsId;
	public static String unlockVirusId;
	public static String unlockQuantumId;
	private static ShopController instance = new ShopController();
	private FullVersionPopup menuStage;
	private ShopPopup hudStage;
	private OrderedMap<String, Product> products;

	/**
	 * Stays null until setDeviceController is called; while null, purchases off desktop only log
	 * an error, consume and restore do nothing, and prices are never fetched.
	 */
	private DevicePurchaseController deviceController;

	private ShopController() {

	}

	public void attemptPurchase(final Product product,
	                            final PurchaseCallback callback) {
		// On desktop the callback gets SUCCESS at once with no store involved; elsewhere a missing
		// controller means the callback is never called.
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			callback.onPurchaseResult(product, DevicePurchaseController.PurchaseResult.SUCCESS);
		} else {
			if (deviceController != null){
				deviceController.purchase(product, callback);
			}else{
				Gdx.app.error("ShopController:attemptPurchasedDevice", "devicePurchaseControllerInterface is null");
			}
		}
	}

	/**
	 * Reports the three soul-gem packs and the planet bomb as consumed to the store;
	 * Product.purchase calls this after every purchase.
	 */
	public void consumeGems() {
		consumeProduct(gem1Id);
		consumeProduct(gem2Id);
		consumeProduct(gem3Id);
		consumeProduct(planetBombId);
	}

	public void consumeProduct(String productId) {
		if (deviceController != null) {
			deviceController.consume(productId);
		}
	}

	/**
	 * Rebuilds the catalogue from scratch in insertion order, which OrderedMap keeps; each Product
	 * constructor rereads its ownership flag from SaveManager. The full version is left out on
	 * iOS, where isFullVersionUnlocked is always true.
	 */
	public void createProducts() {

		if (products != null) {
			products.clear();
		}

		this.products = new OrderedMap<>();

		// Titles and subtitles start as shared placeholders until fetchPrices replaces them with
		// the store's price and currency.
		products.put(gem1Id, new Product(gem1Id,
				StringConstants.shopProductTitle,
				StringConstants.shopProductSubtitle,
				StringConstants.gem1Description,
				"ui/invisible_texture", false, null));

		products.put(gem2Id, new Product(gem2Id,
				StringConstants.shopProductTitle,
				StringConstants.shopProductSubtitle,
				StringConstants.gem2Description,
				"ui/invisible_texture", false, null));

		products.put(gem3Id, new Product(gem3Id,
				StringConstants.shopProductTitle,
				StringConstants.shopProductSubtitle,
				StringConstants.gem3Description,
				"ui/invisible_texture", false, null));

		products.put(worldGem1Id, new Product(worldGem1Id,
				StringConstants.shopProductTitle,
				StringConstants.shopProductSubtitle,
				StringConstants.worldGem1Description,
				"ui/invisible_texture", false, null));

		products.put(worldGem2Id, new Product(worldGem2Id,
				StringConstants.shopProductTitle,
				StringConstants.shopProductSubtitle,
				StringConstants.worldGem2Description,
				"ui/invisible_texture", false, null));

		products.put(worldGem3Id, new Product(worldGem3Id,
				StringConstants.shopProductTitle,
				StringConstants.shopProductSubtitle,
				StringConstants.worldGem3Description,
				"ui/invisible_texture", false, null));

		if (Gdx.app.getType() != Application.ApplicationType.iOS) {
			products.put(fullVersionId, new Product(fullVersionId,
					StringConstants.shopProductTitle,
					StringConstants.shopProductSubtitle,
					StringConstants.fullVersionDescription,
					"ui/shop_full_version", true, StringConstants.fullVersionExtra));
		}

		products.put(planetBombId, new Product(planetBombId,
				StringConstants.shopProductTitle,
				StringConstants.shopProductSubtitle,
				StringConstants.textPlanetBombPurchase,
				"ui/shop_planet_bomb", true, StringConstants.planetBombExtra));

		products.put(unlockBacteriaId, new Product(unlockBacteriaId,
				StringConstants.shopProductTitle,
				StringConstants.shopProductSubtitle,
				StringConstants.unlockBacteriaDescription,
				"ui/shop_unlock_bacteria", true, StringConstants.unlockBacteriaExtra));

		products.put(unlockNanobotsId, new Product(unlockNanobotsId,
				StringConstants.shopProductTitle,
				StringConstants.shopProductSubtitle,
				StringConstants.unlockNanobotsDescription,
				"ui/shop_unlock_nanobots", true, StringConstants.unlockNanobotsExtra));

		products.put(unlockVirusId, new Product(unlockVirusId,
				StringConstants.shopProductTitle,
				StringConstants.shopProductSubtitle,
				StringConstants.unlockVirusDescription,
				"ui/shop_unlock_virus", true, StringConstants.unlockVirusExtra));

		products.put(unlockQuantumId, new Product(unlockQuantumId,
				StringConstants.shopProductTitle,
				StringConstants.shopProductSubtitle,
				StringConstants.unlockQuantumDescription,
				"ui/shop_unlock_quantum", true, StringConstants.unlockQuantumExtra));

		fetchPrices();
	}

	/**
	 * Nothing is fetched unless a controller is set and the catalogue is not empty. The
	 * per-product lookups start only after the network request answers within the 3000 timeout; on
	 * error the placeholders stay. The price goes into the title and the currency into the
	 * subtitle, and a value of one character or less is ignored, so a currency of "$" alone leaves
	 * the subtitle as it was.
	 */
	private void fetchPrices() {
		if (deviceController != null && products != null && products.size > 0) {
			NetworkClient.getInstance().sendRequestWithTimeout("http://www.google.com",
					new NetworkClient.ServerCallback() {
						@Override
						public void onResponse(JsonValue result) {
							for (final Product product : products.values()) {
								if (product != null) {
									deviceController.fetchDetails(product.getProductId(),
											new ProductDetailsCallback() {
												@Override
												public void onDetailsReceived(
														ProductDetails details) {
													if (details != null) {
														if (details.getCurrency() != null
																&& details.getCurrency().length() > 1) {
															product.setSubtitle(details.getCurrency());
														}
														if (details.getPrice() != null && details.getPrice().length() > 1) {
															product.setTitle(details.getPrice());
														}
													}
												}
											});
								}
							}
						}

						@Override
						public void onError(NetworkClient.ServerCallback.RequestError error) {

						}
					}, 3000);
		}
	}

	public static ShopController getInstance() {
		if (instance == null) {
			instance = new ShopController();
		}
		return instance;
	}

	public ShopPopup getOverlayStage() {
		return hudStage;
	}

	/**
	 * Needs createProducts to have run, since products is null until then and this would throw.
	 */
	public Product getProduct(String productId) {
		return products.get(productId);
	}

	public OrderedMap<String, Product> getProducts() {
		return products;
	}

	/**
	 * Lists every id, including fullVersionId on iOS, unlike the products map built by
	 * createProducts.
	 */
	public ArrayList<String> getProductIds() {
		ArrayList<String> products = new ArrayList<>();

		products.add(gem1Id);
		products.add(gem2Id);
		products.add(gem3Id);

		products.add(worldGem1Id);
		products.add(worldGem2Id);
		products.add(worldGem3Id);

		products.add(fullVersionId);
		products.add(planetBombId);
		products.add(unlockBacteriaId);
		products.add(unlockNanobotsId);
		products.add(unlockVirusId);
		products.add(unlockQuantumId);

		return products;
	}

	/**
	 * True on iOS whatever the save holds, otherwise only once the flag stored under fullVersionId
	 * is set; that key has no "shop_" prefix, unlike Product ownership.
	 */
	public boolean isFullVersionUnlocked() {
		return SaveManager.getInstance().getBoolean(fullVersionId, false)
				|| Gdx.app.getType() == Application.ApplicationType.iOS;
	}

	/**
	 * Closes any existing popups before building new ones, so only one of each is kept.
	 */
	public void resetStages() {

		if (menuStage != null) {
			menuStage.close();
		}
		menuStage = new FullVersionPopup();

		if (hudStage != null) {
			hudStage.close();
		}
		hudStage = new ShopPopup();
	}

	/**
	 * For each product not yet owned that the store reports as purchased, purchase runs again and
	 * reapplies its reward; the handler is then called with null. With no controller the handler
	 * is never called.
	 */
	public void restorePurchases(final ResponseHandler handler) {
		if (deviceController != null) {
			deviceController.queryPurchases(new ResponseHandler() {
				@Override
				public void handleResponse(JsonValue arg) {
					for (Product product : products.values()) {
						if (!product.isOwned() &&
								deviceController.isPurchased(product.getProductId())) {
							product.purchase();
						}
					}

					handler.handleResponse(null);
				}
			});
		}
	}

	public void setDeviceController(DevicePurchaseController controller) {
		this.deviceController = controller;
	}

	public void showMenuStage() {
		PopupController.getInstance().enqueuePopup(menuStage);
	}

	/**
	 * The flag is saved first, then 30 world, 20 soul and 3 gaia gems are granted, then the
	 * product's purchase runs, which calls back into this method; that call returns at once
	 * because the flag is now set, and purchase goes on to mark the product owned. Saving the flag
	 * after the purchase call would loop back into this method. On iOS the guard is always true,
	 * so nothing happens.
	 */
	public void unlockFullVersion() {
		if (!isFullVersionUnlocked()) {
			SaveManager.getInstance().putAndSave(fullVersionId, true);
			GemWallet.getInstance().addWorldGems(30);
			GemWallet.getInstance().addSoulGems(20);
			GemWallet.getInstance().addGaiaGems(3);

			products.get(ShopController.fullVersionId).purchase();
		}
	}

	public interface DevicePurchaseController {

		enum PurchaseResult {
			SUCCESS, FAILED
		}

		void queryPurchases(ResponseHandler responseHandler);

		void purchase(Product product, PurchaseCallback callback);

		void fetchDetails(String productId, ProductDetailsCallback callback);

		boolean isPurchased(String productId);

		void consume(String productId);
	}

	/**
	 * Store entry whose title and subtitle start as placeholders and are later overwritten with
	 * price and currency.
	 */
	public static class Product {

		private String title;
		private String subtitle;
		private String description;

		private String productId;
		private String iconPath;
		private boolean premium;
		private String extra;
		private boolean owned;
		private int soulGemAmount, gaiaGemAmount, worldGemAmount;

		public Product(String productId, String title,
		               String subtitle, String description,
		               String iconPath, boolean premium, String extra) {
			this.title = title;
			this.subtitle = subtitle;
			this.description = description;
			this.productId = productId;
			this.iconPath = iconPath;
			this.premium = premium;
			this.extra = extra;
			// Ownership is read from "shop_" plus the id, so "gem_1" reads "shop_gem_1".
			this.owned = SaveManager.getInstance().getBoolean("shop_" + productId, false);
			// Only the soul-gem and world-gem pack ids get non-zero amounts; every other id, or a
			// null id, keeps 0 for all three. gem1 gives 20 soul and 1 gaia, gem2 gives 40 soul
			// and 3 gaia, gem3 gives 75 soul and 7 gaia.
			if (productId == null) {
				this.soulGemAmount = 0;
				this.gaiaGemAmount = 0;
				this.worldGemAmount = 0;
			} else {
				if (this.productId.equals(ShopController.gem1Id)) {
					this.soulGemAmount = 20;
					this.gaiaGemAmount = 1;
					this.worldGemAmount = 0;
				} else if (this.productId.equals(ShopController.gem2Id)) {
					this.soulGemAmount = 40;
					this.gaiaGemAmount = 3;
					this.worldGemAmount = 0;
				} else if (this.productId.equals(ShopController.gem3Id)) {
					this.soulGemAmount = 75;
					this.gaiaGemAmount = 7;
					this.worldGemAmount = 0;
				}
			}

			if (productId == null) {
				this.soulGemAmount = 0;
				this.gaiaGemAmount = 0;
				this.worldGemAmount = 0;
			} else {
				// World packs also give soul gems: worldGem2, for example, grants 65 soul and 80
				// world with no gaia.
				if (this.productId.equals(ShopController.worldGem1Id)) {
					this.soulGemAmount = 30;
					this.gaiaGemAmount = 0;
					this.worldGemAmount = 35;
				} else if (this.productId.equals(ShopController.worldGem2Id)) {
					this.soulGemAmount = 65;
					this.gaiaGemAmount = 0;
					this.worldGemAmount = 80;
				} else if (this.productId.equals(ShopController.worldGem3Id)) {
					this.soulGemAmount = 110;
					this.gaiaGemAmount = 0;
					this.worldGemAmount = 160;
				}
			}

		}

		private void markOwned() {
			this.owned = true;
			SaveManager.getInstance().putAndSave("shop_" + productId, true);
		}

		/**
		 * The full version and the pathogen unlocks are marked owned; the planet bomb and gem
		 * packs are not, so their isOwned stays false. Example: a gem2 purchase adds 40 soul, 3
		 * gaia and 0 world, each add saving and notifying listeners. consumeGems runs after every
		 * branch, including an id that matches none of them.
		 */
		public void purchase() {
			if (this.productId.equals(ShopController.fullVersionId)) {
				getInstance().unlockFullVersion();
				this.markOwned();
			} else if (this.productId.equals(ShopController.planetBombId)) {
				PlanetBombAbility.addPlanetBomb();

			} else if (this.productId.equals(ShopController.unlockBacteriaId)) {
				PathogenController.getInstance().getPathogen(Pathogen.PathogenType.BACTERIA).unlockAllSpecialsForThisPathogen();
				this.markOwned();
			} else if (this.productId.equals(ShopController.unlockVirusId)) {
				PathogenController.getInstance().getPathogen(Pathogen.PathogenType.VIRUS).unlockAllSpecialsForThisPathogen();
				this.markOwned();
			} else if (this.productId.equals(ShopController.unlockQuantumId)) {
				PathogenController.getInstance().getPathogen(Pathogen.PathogenType.QUANTUM).unlockAllSpecialsForThisPathogen();
				this.markOwned();
			} else if (this.productId.equals(ShopController.unlockNanobotsId)) {
				PathogenController.getInstance().getPathogen(Pathogen.PathogenType.NANOBOT).unlockAllSpecialsForThisPathogen();
				this.markOwned();
			} else if (this.productId.equals(ShopController.gem1Id) ||
					this.productId.equals(ShopController.gem2Id) ||
					this.productId.equals(ShopController.gem3Id) ||
					this.productId.equals(ShopController.worldGem1Id) ||
					this.productId.equals(ShopController.worldGem2Id) ||
					this.productId.equals(ShopController.worldGem3Id)) {

				GemWallet.getInstance().addSoulGems(soulGemAmount);
				GemWallet.getInstance().addGaiaGems(gaiaGemAmount);
				GemWallet.getInstance().addWorldGems(worldGemAmount);
			}
			getInstance().consumeGems();
		}

		public String getTitle() {
			return title;
		}

		public String getDescription() {
			return description;
		}

		public int getGaiaGemAmount() {
			return gaiaGemAmount;
		}

		public String getProductId() {
			return productId;
		}

		public int getSoulGemAmount() {
			return soulGemAmount;
		}

		public String getIconPath() {
			return iconPath;
		}

		public String getSubtitle() {
			return subtitle;
		}

		public int getWorldGemAmount() {
			return worldGemAmount;
		}

		public boolean isPremium() {
			return premium;
		}

		public boolean isOwned() {
			return owned;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setSubtitle(String subtitle) {
			this.subtitle = subtitle;
		}
	}

	/**
	 * Price and currency strings as handed back by the device controller's fetchDetails.
	 */
	public static class ProductDetails {

		public String currency;
		public String price;

		public ProductDetails(String currency, String price) {
			this.currency = currency;
			this.price = price;
		}

		public String getPrice() {
			return price;
		}

		public String getCurrency() {
			return currency;
		}
	}

	public interface ProductDetailsCallback {
		void onDetailsReceived(ProductDetails details);
	}

	public interface PurchaseCallback {
		void onPurchaseResult(Product product, DevicePurchaseController.PurchaseResult result);
	}
}
