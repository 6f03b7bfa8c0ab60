/*
 * Shows a panel for the selected country, or for the whole current area when nothing is selected,
 * with three colored bars for awareness, resistance and research. A world selection listener
 * updates the name and bars and restarts a half-second timer that keeps the bars current while the
 * main map is updatable. Its help button pauses the game and opens either the country screen or
 * the world info screen. With no selection, the bars show the top country's value for each stat,
 * chosen by the comparators of the pathogen stats screen.
 */
package app.hud;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.telvorio.polyengine.storage.ColorStorage;

import app.area.PlanetManager;
import app.challenge.AppConfig;
import app.core.GameWorld;
import app.screens.CityInfoScreen;
import app.screens.PathogenStatsScreen;
import app.ui.Button;
import app.ui.Image;
import app.ui.TextLabel;
import app.ui2.EffectPanel;
import app.ui3.GameScreen;
import app.ui3.ScreenManager;
import app.util.CountdownTimer;
import app.world.Country;

import java.util.Comparator;

public class WorldInfoPanel extends EffectPanel
{
   /**
    * null means no country is selected, and the panel then shows values for the whole area.
    */
   private Country selectedCountry = null;
   private StatBar strengthBar;
   private StatBar resistanceBar;
   private StatBar researchBar;
   /**
    * The refresh timer. It is replaced on each selection, and the old one is killed first.
    */
   private CountdownTimer countdownTimer;

   public WorldInfoPanel(float width)
   {
      // The base height is one and a half times the pixel size of 0.25-unit text. The bar strip is
      // added on top of it below.
      super(false,width, TextLabel.unitsToPixels(0.25f) * 1.5f);
      // This runs before the bars exist, which is why playExitUp checks strengthBar for null.
      playExitUp();

      Button helpButton =
         new Button(false,"ui/question_mark_button", Image.SizeMode.HEIGHT_OF_TEXTURE,getHeight2() * 0.8f);
      helpButton.setCenterY(getCenterY());
      helpButton.setRight(getRight() - getHeight2() * 0.1f);
      helpButton.setTouchPadding(0.5f);
      helpButton.setDepth(getDepth() + 2);
      addChild(helpButton);

      final TextLabel label = new TextLabel(false,0.25f);
      label.setCenterY(getCenterY());
      label.setCenterX(getCenterX());
      label.setDepth(getDepth() + 2);
      addChild(label);

      // Three bars, each a third of the width and 15% of the base height, sit side by side along
      // the top edge from left to right.
      strengthBar = new StatBar(AppConfig.colorVermilion, getWidth2() / 3.0f, getHeight2() * 0.15f);
      strengthBar.setY(getTop());
      strengthBar.setDepth(getDepth() + 2);
      addChild(strengthBar);

      resistanceBar = new StatBar(AppConfig.colorLeafGreen, getWidth2() / 3.0f, getHeight2() * 0.15f);
      resistanceBar.setY(getTop());
      resistanceBar.setDepth(getDepth() + 2);
      resistanceBar.setX(strengthBar.getRight());
      addChild(resistanceBar);

      researchBar = new StatBar(AppConfig.colorSkyBlue, getWidth2() / 3.0f, getHeight2() * 0.15f);
      researchBar.setY(getTop());
      researchBar.setDepth(getDepth() + 2);
      researchBar.setX(resistanceBar.getRight());
      addChild(researchBar);

      // The height grows by one bar height to include the strip.
      float newHeight = getHeight2() + researchBar.getHeight2();
      setHeight(newHeight);

      helpButton.setListener(new Button.ButtonListener()
      {
         @Override
         public void onClick()
         {
            // Both branches pause the game before the upward screen transition. The country screen
            // is given the selected country before it opens.
            if (selectedCountry != null)
            {
               GameWorld.getInstance().resetFirstLoad();
               GameScreen.getInstance().setGamePaused(true);

               ((CityInfoScreen)ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_COUNTRY))
                  .setCity(selectedCountry);

               ScreenManager.getInstance().
                  transitionTo(ScreenManager.ScreenType.GAME_COUNTRY, ScreenManager.TransitionType.MOVE_UP, false, true,0.2f);
            }
            else
            {
               GameWorld.getInstance().resetFirstLoad();
               GameScreen.getInstance().setGamePaused(true);
               ScreenManager.getInstance().
                  transitionTo(ScreenManager.ScreenType.GAME_WORLD_INFO, ScreenManager.TransitionType.MOVE_UP, false, true, 0.2f);
            }
         }

         @Override
         public void onCancel()
         {

         }
      });

      GameWorld.getInstance().addSelectionListener(new GameWorld.SelectionListener()
      {
         @Override
         public void onCountrySelected(Country country, Vector2 localPoint, Country previous)
         {
            // A null country means the selection was cleared, and the panel then shows the area
            // name and the best values across countries.
            selectedCountry = country;

            if (country != null)
            {
               playEnterFromBottom();
               label.setText(country.getName());

               strengthBar.setFraction(country.getAwareness());
               resistanceBar.setFraction(country.getCurrentPlayerObject().getCurrentResistance());
               researchBar.setFraction(country.getCurrentPlayerObject().getCurrentResearch());
               startRefreshTimer();
            }

            else
            {
               label.setText(PlanetManager.getInstance().getCurrentPlanet().
                  getCurrentArea().getDisplayName());

               float[] stats = computeBestStats();
               strengthBar.setFraction(stats[0]);
               resistanceBar.setFraction(stats[1]);
               researchBar.setFraction(stats[2]);
               startRefreshTimer();
            }
         }
      });
   }

   /**
    * Each run that finds the main map updatable refreshes the bars and sets the timer back to 0.5.
    * A run that does not find it updatable leaves the timer as it is.
    */
   private void startRefreshTimer()
   {
      if (countdownTimer != null)
         countdownTimer.kill();

      countdownTimer = new CountdownTimer(true, 0.5f, new CountdownTimer.TimerListener()
      {
         @Override
         public void countDownComplete()
         {
            if (ScreenManager.getInstance().getScreen(ScreenManager.ScreenType.GAME_MAIN_MAP).isUpdatable())
            {
               updateStatBars();

               if (countdownTimer != null)
                  countdownTimer.setRemaining(0.5f);
            }
         }
      });
   }

   private void updateStatBars()
   {
      if (selectedCountry == null)
      {
         float[] stats = computeBestStats();
         strengthBar.setFraction(stats[0]);
         resistanceBar.setFraction(stats[1]);
         researchBar.setFraction(stats[2]);
      }

      else
      {
         strengthBar.setFraction(selectedCountry.getAwareness());
         resistanceBar.setFraction(selectedCountry.getCurrentPlayerObject().getCurrentResistance());
         researchBar.setFraction(selectedCountry.getCurrentPlayerObject().getCurrentResearch());
      }
   }

   /**
    * Each copy of the country list is sorted by its own comparator, and the first country's value
    * is taken. Array.first() throws on an empty array, so this needs at least one country.
    */
   public float[] computeBestStats()
   {
      float[] values = {0.0f, 0.0f, 0.0f};
      Array<Country> countries = new Array<Country>();
      Array<Country> countries2 = new Array<Country>();
      Array<Country> countries3 = new Array<Country>();

      for (int i = 0; i < GameWorld.getInstance().getCountries().size; i++)
      {
         Country country = GameWorld.getInstance().getCountries().get(i);
         countries.add(country);
         countries2.add(country);
         countries3.add(country);
      }

      Comparator<Country> comparator = new PathogenStatsScreen.InfectedCountComparator();
      countries.sort(comparator);

      Comparator<Country> resistanceComparator = new PathogenStatsScreen.ResistanceComparator();
      countries2.sort(resistanceComparator);

      Comparator<Country> researchComparator = new PathogenStatsScreen.ResearchComparator();
      countries3.sort(researchComparator);

      values[0] = countries.first().getAwareness();
      values[1] = countries2.first().getCurrentPlayerObject().getCurrentResistance();
      values[2] = countries3.first().getCurrentPlayerObject().getCurrentResearch();

      return values;
   }

   @Override
   public void playExitUp()
   {
      super.playExitUp();

      // Empties all three bars when the panel leaves, once they exist.
      if (strengthBar != null)
      {
         strengthBar.setFraction(0.0f);
         resistanceBar.setFraction(0.0f);
         researchBar.setFraction(0.0f);
      }
   }

   @Override
   public void playEnterFromBottom()
   {
      super.playEnterFromBottom();
      // Refreshes the bars as the panel enters so they do not show stale or zero widths.
      updateStatBars();
   }

   private static class StatBar extends Image
   {
      private float fullWidth;

      public StatBar(ColorStorage color, float width, float height)
      {
         super(false,"ui/white_square", width, height);
         this.fullWidth = width;
         withColor(color);
      }

      /**
       * The width scales from the full width while the left edge stays fixed. For example, with a
       * full width of 90, a fraction of 0.4 gives a width of 36, and the fraction is not clamped.
       */
      public void setFraction(float fraction)
      {
         float currentX = getX();
         setWidth(fullWidth * fraction);
         setX(currentX);
      }
   }
}
