/*
 * Holds a single planet with five keyed areas and makes the world area its home. It offers
 * region-named wrappers over the base Planet methods for dimming, reloading and looking up areas.
 */
package app.regions;

import app.area.Area;
import app.area.Planet;

import app.areas.AfricaArea;
import app.areas.AmericaArea;
import app.areas.AsiaArea;
import app.areas.EuropeArea;
import app.areas.WorldArea;

public class RegionRegistry extends Planet
{
   /**
    * Created eagerly when the class loads, and getInstance builds it again only if this field is
    * null.
    */
   private static RegionRegistry instance = new RegionRegistry();

   private RegionRegistry()
   {
      // Each key is registered before its area is added under the same string.
      addKey("africa");
      addKey("asia");
      addKey("europe");
      addKey("america");
      addKey("world");

      addArea("africa", new AfricaArea());
      addArea("asia", new AsiaArea());
      addArea("europe", new EuropeArea());
      addArea("america", new AmericaArea());

      WorldArea worldArea = new WorldArea();
      addArea("world", worldArea);
      // The world area is the home area.
      setHomeArea(worldArea);
   }

   // The earth's set-up screens name the areas regions.
   public Area getRegion(String key)
   {
      return getArea(key);
   }

   public void hideRegions()
   {
      dimAreas();
   }

   /**
    * refreshRegions and reload do the same thing, since both call reloadAreas.
    */
   public void refreshRegions()
   {
      reloadAreas();
   }

   public void reload()
   {
      reloadAreas();
   }

   public static RegionRegistry getInstance()
   {
      if (instance == null)
         instance = new RegionRegistry();

      return instance;
   }
}
