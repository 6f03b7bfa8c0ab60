/*
 * Loads the game's English interface text into static fields of StringConstants through one static
 * method, loadStrings, which returns nothing and keeps no state of its own. The first, longer
 * stretch assigns a literal to each text-prefixed field, grouped under block comments by screen or
 * feature. The last stretch copies those values into a second set of fields, so each such field
 * holds the same String reference its source held at that moment. So loadStrings must run before
 * anything reads either set, the literals must stay ahead of the copies, and AppConfig.textPattern
 * must already be set.
 */
package app.strings;

import app.challenge.AppConfig;
import app.challenge.StringConstants;

 /**
  * The class holds no instance state; it only hosts loadStrings, which writes straight into static
  * fields of StringConstants, so the text is shared by everything in the process that reads those
  * fields. Calling loadStrings a second time reassigns the same literals and redoes every copy.
  * The values stay equal, but the fields get fresh references; an object that stored an earlier
  * String keeps that one, and only later reads of the fields see the new assignment.
  */
 public class StringResources {

    /*
     * Assigns the English text to every UI string field.
     */

     public static void loadStrings(){


         // Each line replaces the field's previous reference outright; String is immutable, so
         // nothing that already holds the old value is changed by this. The text is stored exactly
         // as typed: nothing in this method trims, capitalises or punctuates it, which is why
         // these two messages differ only in their final full stop. Neither the gems nor the
         // energy message is copied in the block at the end of the method, so they have no second
         // field to keep in step.
         StringConstants.textInsufficientGems = "Insufficient gems";
         StringConstants.textInsufficientEnergy = "Insufficient energy.";
         // textMakeActive and textUnactivate are separate fields, so changing one label never
         // touches the other. Neither appears on the right-hand side of the copies at the end of
         // the method, so a wording change here is the only edit needed. textTrabiles and
         // textTrabilesHelp on the next lines are not copied either.
         StringConstants.textMakeActive = "Make active";
         StringConstants.textUnactivate = "Unactivate";
         StringConstants.textTrabiles = "Trabiles";
         StringConstants.textTrabilesHelp = "Here you can find trabiles that can be activated with energy generated. Trabiles are anything that is considered an upgrade or ability. Tap on an available ixtabex to see the description.";
         // textCannotActivate is read again near the end of the method and copied into
         // textNotSelectable, so that field shows this sentence. Edit the wording here rather than
         // there: the copy is redone from this field every time loadStrings runs, so anything
         // written only into textNotSelectable between calls would be replaced on the next call.
         StringConstants.textCannotActivate = "Cannot be activated right now";
           // textFor, textBy and textIn hold bare connecting words with no surrounding spaces, so
           // any code that joins them to other text must supply the spacing itself. textBy is
           // copied later into both activatedByLabel and byPlayerText, so those two fields end up
           // holding this one reference. textFor is not copied anywhere below.
           StringConstants.textFor = "for";
           StringConstants.textBy = "by";
         // textIn is assigned again in the news block and once more a few lines after that, each
         // time with the same word. Of several assignments to one static field only the last
         // survives, so changing this line alone has no effect once loadStrings returns: the later
         // lines overwrite it before abductionBeforeCountry and casualtiesLocationText copy the
         // field.
         StringConstants.textIn = "in";

         // textGaarg is not copied below. textStory and textStoryBody are: textStory feeds
         // storyPanelTitle and textk, and textStoryBody feeds textl. After the method finishes,
         // the story title exists under three field names and the story body under two, all
         // pointing at the Strings assigned here.
         StringConstants.textGaarg = "The Gaarg";
         StringConstants.textStory = "Story";
         // Many strings further down contain the two characters " /n " for a line break, which
         // stay as a slash and a letter unless the code that shows them handles them.
         StringConstants.textStoryBody = "The Gaarg, an alien species, harvests souls from intelligent beings across the universe for energy. Your role as a fleet commander is to locate planets and extract these lifeforms.";






                     /*
         Continents selection
          */

        StringConstants.textContinue = "Continue";

        /*
          * Planets
          */

        StringConstants.textTerra = "Terra";
        // Two separate fields hold this same word: textHighlowPlanet here and textHighlowArea in
        // the world-names block. The copies keep them apart, with highLowPlanetName and
        // scenarioTitle taken from this one, and highlowName and threeRivalsAreaName from the
        // other. Changing one spelling leaves the other two aliases untouched, so both literals
        // must be edited if the name changes everywhere.
        StringConstants.textHighlowPlanet = "Highlow";
        // textSilk and textComingSoon are the only lines in this planet block that no later line
        // copies; textTerra, textHighlowPlanet and textMelkar each feed more than one alias field
        // further down.
        StringConstants.textSilk = "Silk";
        StringConstants.textMelkar = "Melkar";
        StringConstants.textComingSoon = "Coming soon";

        // textTerraDescription ends up in continentSelectHelp, and textTerra in both
        // continentSelectTitle and earthPlanetName, so renaming the planet here renames both of
        // those aliases. This description has no line-break markers, unlike several of the
        // continent descriptions further down.
        StringConstants.textTerraDescription = "Covered mostly in oceans that is occupied by a population of humanoids locally known as Humans. A young intelligent race that has ambitions to expand throughout the galaxy. This race has survived previous alien attacks, most successful known as the Black Death.";
        // textHighlowDescription becomes scenarioHelpText at the end of the method, paired with
        // scenarioTitle, which takes textHighlowPlanet. The area names and descriptions for this
        // planet are separate literals in later blocks, so editing this paragraph does not reach
        // them.
        StringConstants.textHighlowDescription = "Highlow contains two different intelligent life forms. The bottom island and top left contain an intelligent race that are masters of technology. The top right island contains a race that is extremely aggressive and tribal. You will have other alien competitors here.";
        // textMelkarDescription and textMelkar are copied into campaignHelpText and campaignTitle,
        // and textMelkar again into melkarPlanetName. The achievement text textWelcomeMelkar
        // further down is its own literal and is not built from textMelkar, so renaming the planet
        // here leaves that message as it is.
        StringConstants.textMelkarDescription = "Melkar is an extremely hot and arid planet with extreme altitudes in the North West making it cold. They are also very well connected, any hint of a deadly pathogen and countries tent to shutdown fast.";


        /*
        * Fails and Success for land area
        */

           StringConstants.textSelectArea = "Select an area";
           // textSoulsClaimedStat and textSoulsClaimed, the latter in the result-screen block,
           // hold identical wording but are separate fields. The copies split them:
           // statSoulsClaimedLabel reads this one, while scoreTitle, totalSoulsLabel and totalText
           // read textSoulsClaimed. Reword both to keep all four aliases alike; changing only this
           // one makes statSoulsClaimedLabel differ from the other three.
           StringConstants.textSoulsClaimedStat = "Souls Claimed";
           // These labels use title case, unlike the lower-case result-screen versions such as
           // textSoulGemsEarnedResult, and the two sets are separate fields. In the copies,
           // textEnergyGenerated goes to statEnergyGeneratedLabel, textSoulGemsEarned to
           // statSoulGemsLabel, textGaiaGemsEarned to statGaiaGemsLabel, textFastestTime to
           // statFastestTimeLabel and textBestPathogen to statDominantPathogenLabel.
           StringConstants.textEnergyGenerated = "Energy Generated";
           StringConstants.textSoulGemsEarned = "Soul Gems Earned";
           StringConstants.textGaiaGemsEarned = "Gaia Gems Earned";
           StringConstants.textFastestTime = "Fastest Time";
           StringConstants.textBestPathogen = "Best Pathogen";

        /*
         * Home screen
         */

        StringConstants.textPlay = "Play";
        // textPlanetSelector is copied into mainMenuTitle, so that field holds this wording rather
        // than textPlay or textNewGame. textPlay feeds both selectButtonText and startLabel,
        // textChallenges feeds challengesTitle, and textSelectPlanet has no alias.
        StringConstants.textPlanetSelector = "Planet Selector";
        StringConstants.textSelectPlanet = "Select a planet";
        StringConstants.textChallenges = "Challenges";
        // These three status lines are not copied anywhere below. None carries a placeholder, and
        // this method adds nothing to them, so as stored they cannot show any detail about what
        // failed.
        StringConstants.textFacebookLoginFailed = "Failed to login to facebook.";
        StringConstants.textGetUserFailed = "Failed to get user from server.";
        StringConstants.textCheckingSaveData = "Checking save data.";

        /*
         * Area defender
          */

        StringConstants.textGaiaGem = "Gaia gem";
        // textNotFound and textSearchNotFound in the multiplayer block hold the same words as
        // separate fields, and neither is copied. textGaiaGem, set just above, becomes
        // textRewardSuffix, and textSelectPathogen, just below, becomes pathogenSelectTitle.
        StringConstants.textNotFound = "Not found";
        StringConstants.textSelectPathogen = "Select a pathogen";

        /*
         * Ixtabex Controller
          */

        StringConstants.textWorth = "Worth";
        // textWorth above becomes textRewardPrefix and textBestStarRating becomes
        // statStarRatingLabel. Neither literal ends in a space or colon, unlike
        // textWorldGemsReceived and textRatingChanged later, so text placed directly after
        // textRewardPrefix needs its own separator.
        StringConstants.textBestStarRating = "Best star rating";

        /*
         * Planet Selector
         */

        StringConstants.textAreaLocked = "Area Locked";
        // The percent sign is part of the stored text; nothing in this method replaces it with a
        // number. textMustReapPercent and textBeforePlayArea are copied into
        // LOCKED_AREA_MESSAGE_PREFIX and LOCKED_AREA_MESSAGE_SUFFIX, and textAreaLocked above into
        // LOCKED_AREA_TITLE. Neither piece has a space at its edges, so anything placed between
        // the prefix and the suffix needs spaces added on both sides.
        StringConstants.textMustReapPercent = "You must reap % of";
        StringConstants.textBeforePlayArea = "before you can play this area.";
        // textPreviousArea is copied into DEFAULT_REGION_NAME. It is lower case with no leading
        // article, so it reads correctly only in the middle of a sentence, such as after the word
        // that ends textMustReapPercent.
        StringConstants.textPreviousArea = "previous area";

        /*
         * Coming Pop up
         */

           StringConstants.textWatchOut = "Watch out";
           // The popup text is split into pieces that are copied separately: textWatchOut to
           // helperTitle, textAlienInfection to helperTextStart and textHasInfectedArea to
           // helperTextEnd. helperTextMiddle instead takes texte9, which this method never
           // assigns, so it holds whatever texte9 contains when that copy line runs.
           StringConstants.textAlienInfection = "Alien infection";
           StringConstants.textHasInfectedArea = "has infected this area.";

        /*
         * Pathogen Controller Sub classes
         */

        StringConstants.textVirus = "Virus";
        // Each pathogen name here feeds copies below: textVirus goes to VIRUS_DOMINANT and
        // virusName, textBacteria to BACTERIA_DOMINANT and bacteriaName, textNanobots to
        // NANOBOT_DOMINANT and nanobotName, and textQuantum only to quantumName. Renaming a
        // pathogen here updates all of its aliases together the next time loadStrings runs.
        StringConstants.textBacteria = "Bacteria";
        StringConstants.textNanobots = "Nanobots";
        StringConstants.textQuantum = "Quantum";


        // textLevel, textSpecial, textLockedMustUnlockTier and textUnlock are not copied below;
        // textSpecials is, into textq0. The locked-tier message carries no punctuation and no tier
        // number.
        StringConstants.textLevel = "Level";
        StringConstants.textSpecials = "Specials";
        StringConstants.textSpecial = "Special";
        StringConstants.textLockedMustUnlockTier = "Locked must unlock tier";
        StringConstants.textUnlock = "Unlock";


        // textUser and textFlyingToPlanet are not copied. textClan is assigned here and again,
        // with the same word, in the multiplayer block; the later line is the one left standing,
        // and clanNamePrefix copies that final value, so editing only this line changes nothing.
        StringConstants.textUser = "User";
        StringConstants.textClan = "Clan";
        StringConstants.textFlyingToPlanet = "Flying to planet";
        StringConstants.textRateTheGame = "Rate the game";
        // The reward named in textRateRequest is part of the literal; nothing here derives the
        // number from any value, so a different in-game reward needs this sentence edited as well.
        // textRateTheGame, textRateRequest and textRate are copied into textw0, textx0 and texty0
        // in that order.
        StringConstants.textRateRequest = "I'm just a lonely developer facing the wrath of game developers and corporations, rating my game and possibly some feed back would mean a great deal :-) (Plus you get 2 soul gems)";
        StringConstants.textRate = "Rate";
        StringConstants.textLocked = "Locked";
        // textEasterEggLocked is not copied, while textEasterEggDiscovered and textEasterEggFound
        // become textB0 and textC0. textLocked above has no alias either. The names and bonus
        // texts of the individual eggs are in the last literal block of the method, and none of
        // those is copied.
        StringConstants.textEasterEggLocked = "Easter Egg is locked, you must find it before you can use it!";
        StringConstants.textEasterEggDiscovered = "Easter Egg discovered";
        StringConstants.textEasterEggFound = "An Easter Egg has been found. Enable it in the easter eggs menu. Enabling will apply a bonus effect!";



        /*
         * Pathogen Description
         */

        StringConstants.textQuantumSummary = "Highly advanced pathogen that can randomly vanish and appear, randomly unlocks traits";
        // textQuantumSummary has no alias; textQuantumDescription becomes quantumDescription. The
        // fragments textQuantumVanishesFrom and textQuantumInfects end on a preposition or verb
        // with no trailing space and become infectionVanishedMessage and randomInfectionMessage,
        // so anything placed after them needs a leading space.
        StringConstants.textQuantumDescription = "Quantum is a highly advanced pathogen and is unstable vanishing from entire areas.";
        StringConstants.textQuantumVanishesFrom = "Quantum randomly vanishes from";
        StringConstants.textQuantumInfects = "Quantum infects";

        // Three one-sentence descriptions, each copied once: textVirusDescription to
        // virusDescription, textBacteriaDescription to bacteriaDescription and
        // textNanobotsDescription to nanobotDescription.
        StringConstants.textVirusDescription = "Fast spreading pathogen that gets the host cell to reproduce copies of its self.";
        StringConstants.textBacteriaDescription = "Pathogen that is highly resistant to lots of different kinds of environments.";
        StringConstants.textNanobotsDescription = "Robotic pathogens that replicate themselves using mini factories. Slow and Deadly.";

        /*
         * Continents Names
          */

        StringConstants.textAfrica = "Africa";
        // textAsiaOceania holds the combined name and is copied into asiaName, while textAfrica,
        // textEurope, textAmerica and textWorld become africaName, europeName, americaName and
        // worldName. The long continent descriptions are set in a later block and copied into the
        // matching Subtitle fields.
        StringConstants.textAsiaOceania = "Asia & Oceania";
        StringConstants.textEurope = "Europe";
        StringConstants.textAmerica = "America";
        StringConstants.textWorld = "World";

        /*
         * World Names
          */
        StringConstants.textLoka = "Loka";
        // textLoka feeds lokaName and soloAreaName, textTechi feeds techiName and
        // twoRivalsAreaName, textTribla feeds triblaName and oneRivalAreaName, and textHighlowArea
        // feeds highlowName and threeRivalsAreaName. Each area name therefore has two aliases, and
        // renaming an area here renames both.
        StringConstants.textTechi = "Techi";
        StringConstants.textTribla = "Tribla";
        StringConstants.textHighlowArea = "Highlow";

        /*
         * Always Used But Cannot Put In
          */

        StringConstants.textNotAvailable = "NA";
        // textNotAvailable is copied into clanFallbackText, multiplayerRestartLabel, noValue,
        // shopProductTitle and textD0; textNone into NO_DOMINANT_PATHOGEN, noWarningsText and
        // textNoSelection; textUnknownLabel into NO_SINGLE_DOMINANT_PATHOGEN. Each alias holds the
        // very String object of its source, so rewording a source here changes every one of its
        // aliases at the next call.
        StringConstants.textNone = "None";
        StringConstants.textUnknownLabel = "Unknown";
        // textModifications, textAbilitiesMenu and textShop have no alias. textTraits is copied
        // into textM0 and traitsTitle, and textEasterEggs into easterEggTierTitle and
        // textLoadoutTitle. textAbilitiesMenu is a separate field from textAbilities in the
        // user-controller block, which is the one abilitiesTitle copies.
        StringConstants.textModifications = "Modifications";
        StringConstants.textTraits = "Traits";
        StringConstants.textAbilitiesMenu = "Abilties";
        StringConstants.textShop = "Shop";
        StringConstants.textEasterEggs = "Easter Eggs";

        /*
         * Main Menu
           */

        StringConstants.textNewGame = "New Game";
        // Second assignment of textContinue, with the same word as in the continents block. As the
        // later line is the one kept, continueButtonText and textR0 take their value from here; an
        // edit to the earlier line alone would be overwritten. textNewGame just above has no
        // alias.
        StringConstants.textContinue = "Continue";

        /*
         *  Modify Controller
          */

         StringConstants.textSoulGemsInfo = "Soul Gems: Collect these by harvesting souls. You can upgrade traits and abilities with these.";
         // Each gem description starts with the gem name and a colon inside the same literal, so
         // the heading and the explanation form one String. Neither info line, nor
         // textSpecialAbilities, textTrait or textAbility, is copied below; textTier is, into both
         // tierBackTitle and tierTitle.
         StringConstants.textGaiaGemsInfo = "Gaia Gems: Collect these by completing special challenges. You can upgrade powerful traits and abilities with these.";
         StringConstants.textSpecialAbilities = "Special Abilities";
         StringConstants.textTier = "Tier";
         StringConstants.textTrait = "Trait";
         StringConstants.textAbility = "Ability";

         StringConstants.textWarning = "Warning";
         StringConstants.textNewGameWarning = "If you continue with a new game you will lose the previous save game.";
         // The 90 percent in textMustBe90Infected is only words; nothing in this method ties it to
         // a threshold value, so a changed requirement means editing this sentence by hand.
         // textWarning and textNewGameWarning above become textZ0 and texta1, and the two server
         // lines below have no alias.
         StringConstants.textMustBe90Infected = "Must be over 90% infected with your pathogen.";

         StringConstants.textStartingServer = "Starting server, please wait.";
         StringConstants.textGatewayNotFound = "Unable to find gateway, may not work.";


         // textSoulInspector is copied twice, into playerInfoTitle and textE8. textActiveAbilities
         // becomes activeAbilitiesTitle and textNoActiveAbilities becomes noActiveAbilitiesText;
         // the latter's own wording describes the case where no abilities are active.
         StringConstants.textSoulInspector = "Soul Inspector";
         StringConstants.textActiveAbilities = "Active Abilities";
         StringConstants.textNoActiveAbilities = "Active abilities info is usually shown here. Currently there are no active abilities.";



        /*
         * User Controller
          */

         StringConstants.textHealthy = "Healthy";
         // Of these population labels only textInfected and textReaped are copied, into texth1 and
         // texti1; textHealthy, textPopulation and textMigrated have no alias. populationText
         // further down is copied from textResearch, not from textPopulation.
         StringConstants.textPopulation = "Population";
         StringConstants.textInfected = "Infected";
         StringConstants.textReaped = "Reaped";
         StringConstants.textMigrated = "Migrated";

         // The four time-control labels become slowSpeedText, fastSpeedText, blazingSpeedText and
         // chooseSpeedText in that order. textTimeMachine and textTimeMachineTitle hold the same
         // words as separate fields; chooseSpeedText follows this one and timeHelpTitle follows
         // the other.
         StringConstants.textTimeSlow = "Time slow";
         StringConstants.textTimeFast = "Time fast";
         StringConstants.textTimeBlazing = "Time blasing";
         StringConstants.textTimeMachine = "Time Machine";

         // textSound is copied into welcomeDialogLabel, so that field holds the word Sound.
         // textResetHelp becomes resetHelpLabel and textHumanoidNews becomes
         // chatSinglePlayerLabel.
         StringConstants.textSound = "Sound";
         StringConstants.textResetHelp = "Reset Help";
         StringConstants.textHumanoidNews = "Humanoid News";

         // textSelectAreaFor ends mid-phrase and becomes countryInfoPrefix. textPaused becomes
         // gameMenuTitle, textRestart restartLabel, textEnd quitLabel and textLeave
         // multiplayerQuitLabel. multiplayerRestartLabel is not taken from textRestart but from
         // textNotAvailable.
         StringConstants.textSelectAreaFor = "Select Area for";
         StringConstants.textPaused = "Paused";
         StringConstants.textRestart = "Restart";
         StringConstants.textEnd = "End";
         StringConstants.textLeave = "Leave";

         // textPatientZero becomes choosePatientZeroTitle. The welcome, challenge-ahead and
         // pan-and-zoom title and body pairs that follow have no alias.
         StringConstants.textPatientZero = "Patient Zero";
         StringConstants.textWelcomeCommander = "Welcome commander";
         StringConstants.textWelcomeCommanderBody = "You've been employed to reap this planet, you can modify your pathogen by pressing the modification button bottom left. You can also access abilities, energy manipulation & challenges here.";
         StringConstants.textChallengeAhead = "Challenge Ahead";
         // textChallengeAheadBody places two break markers back to back, one more than the single
         // breaks used between other paragraphs, so it asks for an empty line between its two
         // parts.
         StringConstants.textChallengeAheadBody = "The 3 things to watch out for are awareness of the pathogen, lifeforms resisting the pathogen naturally & intelligent lifeforms developing a cure for the pathogen. /n /n You can combat this using certain trait paths and abilties on each continent.";
         StringConstants.textPanAndZoom = "Pan and Zoom";
         StringConstants.textPanAndZoomBody = "You can also pinch to zoom and pan/move around the map.";
         // textRestartConfirm becomes confirmRestartTitle and textYes becomes confirmRestartLabel.
         // textNo and textTeamOwnage have no alias.
         StringConstants.textRestartConfirm = "Restart: Are you sure?";

         StringConstants.textYes = "Yes";
         StringConstants.textNo = "No";
         StringConstants.textTeamOwnage = "Team ownage";

         // textAbilities goes to abilitiesTitle, textEnergy to both energyTitle and
         // resourcesMenuText, textUpgrade to textP1, textSwitch to energyGridTitle and textUse to
         // abilityInfoTitle.
         StringConstants.textAbilities = "Abilities";
         StringConstants.textEnergy = "Energy";
         StringConstants.textUpgrade = "Upgrade";
         StringConstants.textSwitch = "Switch";
         StringConstants.textUse = "Use";

         StringConstants.textAreaChallenges = "Area Challenges";
         // The three warnings begin in lower case with no subject, so each reads as a sentence
         // only with a name placed in front. The 70 and 100 percent figures are fixed text. They
         // become awarenessHelpText, researchHelpText and resistanceHelpText, titled through
         // awarenessHelpTitle, researchHelpTitle and resistanceHelpTitle, which copy
         // textAwareness, textResearch and textResistance.
         StringConstants.textHighAwarenessWarning = "has reached over 70% awareness of the pathogen, you can use certain abilities to lower this. You can see which countries have high awareness from the red bar on them.";
         StringConstants.textHighResearchWarning = "has reached over 70% research, use certain traits and abilities to combat this. If this reaches 100% there will be a cure for the pathogen. You can see which countries have high research from the blue bar on them.";
         StringConstants.textHighResistanceWarning = "has reached over 70% resistance, people will start to become uninfected. You can use certain traits and abilities to combat this. You can see which countries have high resistance from the green bar on them.";
         StringConstants.textWarningLower = "warning";
         // textHelp is copied into areaInfoTitle, helpDefaultText and helpPanelTitle, so one
         // String backs all three. textWarningLower above becomes helpTitleSuffix.
         StringConstants.textHelp = "Help";

         // The three panel help texts become textT1, abilityInfoText and energyGridDescription.
         // The gold circle named in textAbilitiesHelp is only words; the String carries no styling
         // or colour value.
         StringConstants.textTraitsHelp = "You can upgrade traits here, traits are permanent upgrades to the pathogen.";
         StringConstants.textAbilitiesHelp = "You can use abilities here that can perform a range of tasks, abilities are temporary and reusable. Gold circle indicates that the ability is currently active.";
         StringConstants.textEnergyHelp = "You can set energy generation type here. Can switch to one energy slot at a time.";

         // The copies cross these labels over: populationText takes textResearch and
         // populationHelpText takes textResearchDescription, researchText takes textResistance,
         // and resistanceText takes textAwareness. textDevelopmentScore becomes spreadText. Trace
         // by the assignment, not by the alias name, to know what a field holds;
         // textAwarenessDescription and textResistanceDescription have no alias.
         StringConstants.textDevelopmentScore = "Current development score";
         StringConstants.textAwareness = "Awareness";
         StringConstants.textResistance = "Resistance";
         StringConstants.textResearch = "Research";
         StringConstants.textNoDescription = "No description";
         StringConstants.textAwarenessDescription = "How aware the population is of the pathogen. This usually either increases migration and/or how safe civilians are when infected.";
         StringConstants.textResistanceDescription = "The natural resistance the population has towards the pathogen, if this gets too high people start to resist the pathogen and become uninfected.";
         StringConstants.textResearchDescription = "The research progression the country has on the pathogen if this becomes completed a cure is created for the pathogen.";

         // textAverageTemperature becomes temperatureText, textHighPopulation largePopulationText,
         // textHighDesertification desertText, textHighHumidity humidText, textLowHumanDevelopment
         // lowHdiText, textHighHumanDevelopment highHdiText, textSeaAccess seaAccessText,
         // textLowPopulationDensity sparsePopulationText and textHighPopulationDensity
         // densePopulationText. textLowPopulation has no alias.
         StringConstants.textAverageTemperature = "Current average temperature";
         StringConstants.textHighPopulation = "High Population";
         StringConstants.textLowPopulation = "Low Population";
         StringConstants.textHighDesertification = "High Desertification";
         StringConstants.textHighHumidity = "High Humidity";
         StringConstants.textLowHumanDevelopment = "Low Human Development";
         StringConstants.textHighHumanDevelopment = "High Human Development";
         StringConstants.textSeaAccess = "Access to the sea";
         StringConstants.textLowPopulationDensity = "Low Population Density";
         StringConstants.textHighPopulationDensity = "High Population Density";
         // textHotTemperature becomes warmClimateText, textColdTemperature coldClimateText,
         // textColdWinter lowTemperatureText and textHotSummer highTemperatureText. textStrain is
         // copied into both strainsButtonText and textt2; textAverageStrain and textTop have no
         // alias.
         StringConstants.textHotTemperature = "Hot average temperature.";
         StringConstants.textColdTemperature = "Cold average temperature.";
         StringConstants.textColdWinter = "Very cold in Winter";
         StringConstants.textHotSummer = "Very hot in Summer";
         StringConstants.textStrain = "Strain";
         StringConstants.textAverageStrain = "average strain";
         StringConstants.textTop = "Top";

         /*
         * Result Screen
            */
         StringConstants.textMissionFailed = "Mission Failed";
         // The result-screen copies do not follow the alias names: ratingTitle takes
         // textSoulGemsEarnedResult, sessionDaysTitle takes textGaiaGemsEarnedResult and
         // soulsTitle takes textMostSoulsOneDay. topStrainTitle takes textLongestInfectedCountry,
         // secondStrainTitle textShortestInfectedCountry, thirdStrainTitle textStrongestStrain and
         // fourthStrainTitle textWeakestStrain. textMissionSuccess becomes worldDeadMessage and
         // textMissionFailed worldUninfectedMessage.
         StringConstants.textMissionSuccess = "Mission Success";
         StringConstants.textDaysPlayed = "Days Played";
         StringConstants.textSoulsClaimed = "Souls Claimed";
         StringConstants.textMostInfected = "Most Infected";
         StringConstants.textMostSoulsOneDay = "Most souls claimed in one day";
         StringConstants.textMostInfectedOneDay = "Most infected in one day";
         StringConstants.textMostEnergyOneDay = "Most energy in one day";
         StringConstants.textLongestInfectedCountry = "Longest infected country";
         StringConstants.textShortestInfectedCountry = "Shortest infected country";
         StringConstants.textStrongestStrain = "Strongest Strain";
         StringConstants.textWeakestStrain = "Weakest Strain";
         StringConstants.textSoulGemsEarnedResult = "Soul gems earned";
         StringConstants.textGaiaGemsEarnedResult = "Gaia gems earned";
         // textAreaRating becomes ratingStarsTitle and textShare becomes reportButtonText; the two
         // credit lines become textn and texto. The names in the credits are part of the literals
         // and change only by editing them.
         StringConstants.textAreaRating = "Area rating";
         StringConstants.textShare = "Share";
         StringConstants.textAppCredit = "App by Brightfold Games";
         StringConstants.textMusicCredit = "Music by Quiet Harbor";

        /*
         * Trability Factory
         */

          StringConstants.textInfectedMigration = "Infected Migration";
          // Each trability has a short title and a help sentence, copied as a pair:
          // infectedMigrationHelpTitle and Text, reigniteHelpTitle and Text,
          // sabotageResearchHelpTitle and Text, energyStealHelpTitle and Text, and boostHelpTitle
          // and Text. Only matching alias names tie a help text to its title, so add both halves
          // together.
          StringConstants.textInfectedMigrationHelp = "Infected people move to new countries giving you the chance to infect it. Tap the icon it infect the country.";
          StringConstants.textReignite = "Reignite";
          StringConstants.textReigniteHelp = "A dead country can reanimate though migration, in order to stop this you must sent a laser ship. Tap the flame icon on the country to do this.";
          StringConstants.textSabotageResearch = "Sabotage Research";
          StringConstants.textSabotageResearchHelp = "Tap the blue beaker on the country in order to sabotage the research potential.";
          StringConstants.textEnergySteal = "Energy Steal";
          StringConstants.textEnergyStealHelp = "Tap the energy icon on the country to send alien ships that will steal energy.";
          StringConstants.textBoost = "Boost";
          StringConstants.textBoostHelp = "Tapping the red icons that appears over countries will increase infection rates temporarily by sending a boost ray to the pathogens.";

        /*
         * Newspaper Sub Ideas
         */
          StringConstants.textTrustworthyDoctor = "Trustworthy doctor";
          // The job titles from the line above through textHungryModel become abductionOpening1 to
          // abductionOpening10 in written order. Assignment is one line per field, so inserting a
          // new title here renumbers nothing; the alias lines must be edited by hand.
          StringConstants.textSuccessfulTeacher = "Successful teacher";
          StringConstants.textHonestPolitician = "Honest politician";
          StringConstants.textFamousScientist = "Famous scientist";
          StringConstants.textTruthfulAlcoholic = "Truthful alcoholic";
          StringConstants.textStrugglingActor = "Struggling actor";
          StringConstants.textDyslexiaProgrammer = "Dyslexia programmer";
          StringConstants.textCreativeAuthor = "Creative author";
          StringConstants.textSoberSailor = "Sober sailor";
          StringConstants.textHungryModel = "Hungry model";
          // textAbductedNews becomes abductionClosing and textClaims abductionAfterCountry.
          // textAbductedNews starts with a verb and ends with a full stop, so it closes a sentence
          // that some other text must open.
          StringConstants.textAbductedNews = "was abducted by aliens and injected with a strange serum.";
          StringConstants.textClaims = "claims";
          // textHe and textShe become abductionDetail1 and abductionDetail2; both are lower case,
          // so they read correctly only in the middle of a sentence.
          StringConstants.textHe = "he";
          StringConstants.textShe = "she";
          // The second of three assignments of textIn, identical to the others. The one a few
          // lines down runs last, and it is the value copied into abductionBeforeCountry and
          // casualtiesLocationText.
          StringConstants.textIn = "in";
          // Several news fragments, such as textThunderstormNews, textEarthquakeNews and
          // textHurricaneNews, stop on a preposition with no trailing space, so a place name after
          // them needs a leading space. textThunderstormNews becomes textThunderStormsLog,
          // textRichterScale textQuakeLogStart, textEarthquakeNews textQuakeLogCountry, and the
          // boat and plane lines boatInfectedText and aeroplaneInfectedText. textHurricaneNews has
          // no alias.
          StringConstants.textThunderstormNews = "Weather reports warn of freakish thunderstorms developing over";
          StringConstants.textRichterScale = "Richter scale";
          StringConstants.textEarthquakeNews = "earthquake recorded in";
          StringConstants.textInfectedOnBoat = "has put all the infected on a boat to";
          StringConstants.textInfectedOnPlane = "has put all the infected on a plane to";
          StringConstants.textHurricaneNews = "Hurricane report from";
          // textPatientDiesNews is copied twice, into firstDeathMessage and followUpDeathMessage,
          // so both start as the same String; they differ only if one of them is later assigned
          // something else.
          StringConstants.textPatientDiesNews = "Patient dies from mysterious pathogen in";


          // textChartsNews has no alias. The war pair becomes textWarfareAgainst and
          // textWarfareNoNeighbours, textNuclearDisasterNews becomes textNuclearDisaster and
          // textBankSystemsNews becomes textQuantumBankHack. textLeadersIn and textLeadersDied
          // become textHeadlessChickenStart and textHeadlessChickenEnd, two halves that need text
          // placed between them.
          StringConstants.textChartsNews = "Peter Andres 'Mysterious Girl' rises to number one on the charts in";
          StringConstants.textAtWarWith = "is at war with";
          StringConstants.textWarNoSwimming = "wants to be at war but doesn't like swimming.";
          StringConstants.textNuclearDisasterNews = "A nuclear disaster has occurred in";
          StringConstants.textBankSystemsNews = "Bank computer systems around the world are experiencing problems.";
          StringConstants.textLeadersIn = "Leaders in";
          StringConstants.textLeadersDied = "have died in a mysterious accident.";
          // textNoResistingNews and textWeatherBerserkNews have no alias. textWarningListNews is
          // copied into EVENT_DEATH_THRESHOLD and spreadMessage, and textPathogenDangerousNews
          // into EVENT_HIGH_DEADLINESS and deadlinessMessage.
          StringConstants.textNoResistingNews = "Strange things are happening, people aren't resisting pathogens.";
          StringConstants.textWeatherBerserkNews = "For unknown reasons the weather is going berserk globally.";
          StringConstants.textWarningListNews = "New pathogen placed on warning list.";
          StringConstants.textPathogenDangerousNews = "Unknown pathogen becomes dangerous.";
          // textTrafficAccidentNews ends on its verb, so a count and place must follow it. It
          // becomes trafficAccidentMessage, textAnimalMigrationNews becomes animalMigrationMessage
          // and textCureCreatedIn becomes cureCreatedMessage.
          StringConstants.textTrafficAccidentNews = "Traffic accident kills";
          // The last of the three textIn assignments, and the only one whose value survives the
          // method.
          StringConstants.textIn = "in";
          StringConstants.textAnimalMigrationNews = "Mass migration of animals helps spread disease in";
          StringConstants.textCureCreatedIn = "Cure has been created in";


        /*
         * Achievements
          */
          StringConstants.textEnemyPathogensKilled = "Enemy pathogens killed";
          // textEnemyPathogensKilled above becomes enemiesKilledTitle. textWelcomeMultiplayer and
          // textWelcomeMelkar have no alias. The goal counts are fixed text. textDesolance and
          // textReapDesolance become desolanceTitle and desolanceDescription, textRival and
          // textRivalGoal rivalTitle and rivalDescription, and textDuelRivals and
          // textDuelRivalsGoal duelRivalTitle and duelRivalDescription.
          StringConstants.textWelcomeMultiplayer = "Welcome to UP multiplayer.";
          StringConstants.textWelcomeMelkar = "Welcome to Melkar.";
          StringConstants.textDesolance = "Desolance";
          StringConstants.textReapDesolance = "Reap desolance first.";
          StringConstants.textRival = "Rival";
          StringConstants.textRivalGoal = "Reap over 10 thousand enemy pathogens.";
          StringConstants.textDuelRivals = "Duel Rivals";
          StringConstants.textDuelRivalsGoal = "Reap over 1 million enemy pathogens.";

        /*
         * Planet Selector Descriptions
          */

          StringConstants.textHighlowWinter = "Highlow has very cold winter months.";
          // The three Highlow lines become firstFactionEventName, secondFactionEventName and
          // thirdFactionEventName in that order, even though they sit under the planet-selector
          // heading.
          StringConstants.textHighlowIslands = "Each Island on highlow has evolved differently to the other.";
          StringConstants.textHighlowLife = "Highlow of teeming with life.";

          // The area descriptions become lokaSubtitle, triblaSubtitle and techiSubtitle. Each
          // describes its area against the others, and nothing links the three, so a change to one
          // area's role may call for edits to its neighbours' text too.
          StringConstants.textLokaDescription = "Loka has a real mix of countries, the area never really gets cold. Watch out for the northern island, they have high research capabilities.";
          StringConstants.textTriblaDescription = "Tribla is mostly tribal, hence the name. Try focusing on anti-resistance abilities early on.";
          StringConstants.textTechiDescription = "Techni is almost the opposite of Tribla, beware of a cure being created here.";


        /*
         * Continnets Descriptions
          */


          StringConstants.textAfricaDescription = "Africa covers over 20% of the earth landmass and is the second largest country. Africa's population is the youngest among all the continents; 50% of Africans are 19 years old or younger. /n The climate of Africa ranges from tropical to subarctic on its highest peaks. Its northern half is primarily desert, or arid, while its central and southern areas contain both savanna plains and very dense jungle (rainforest's) regions. /n It is recommended that you focus you're effects on digestive system traits and heat resistance.";
          // The continent descriptions are the longest literals here and use break markers to
          // separate paragraphs; textAmericaDescription has none. They become africaSubtitle,
          // asiaSubtitle, europeSubtitle and americaSubtitle. The figures quoted in them are fixed
          // prose; none is computed.
          StringConstants.textAsiaDescription = "Asia is the Earth's largest and most populous continent, located primarily in the eastern and northern hemispheres. /n Asia is notable for not only overall large size and population, but unusually dense and large settlements as well as vast barely populated regions within the continent of 4.3 billion people. /n Mosqintos might be very handy here.";
          StringConstants.textEuropeDescription = "Europe makes up the western fifth of the Eurasian landmass. It has a higher ratio of coast to landmass than any other continent or subcontinent. /n Europe is a highly advanced area with great access to medical care & research capabilities. It's recommended that you focus on reducing scientific efforts here.";
          StringConstants.textAmericaDescription = "Split into two different parts, North America is highly advanced with great scientific ability while South American has high resistance. Focus you're effects on circulatory traits.";

        /*
         * World Messages
         */

         StringConstants.textNewsTitanic = "Titanic 2 is released featured Kirstin Dust & Kim Kardashian as lesbian couple, major success.";
        // The first two world messages become DEFAULT_EVENT_FIRST and DEFAULT_EVENT_SECOND. The
        // next nine, ending on the line just above textNewsMosquitoWater, become baseEventKey1 to
        // baseEventKey9 in written order, and textNewsMosquitoWater itself becomes
        // textAsiaMosquito. Despite the key names, those fields hold these full sentences.
        StringConstants.textNewsHeadBanging = "Programmers discover that banging your head against a wall burns 150 calories an hour.";
        StringConstants.textNewsFacebookAddiction = "Facebook Addiction Disorder - is named a mental disorder identified by Psychologists.";
         StringConstants.textNewsMondays = "Mathematicians discover that heart attacks are more likely to happen on a Mondays.";
          StringConstants.textNewsStrangeLights = "Strange lights above the clouds, military says it's weather balloons.";
          StringConstants.textNewsWarcraft = "World of Warcraft goes IRL with a movie.";
          StringConstants.textNewsUgliestDog = "Quasi Modo the Mutt is Crowned World's Ugliest Dog.";
          StringConstants.textNewsToiletPaper = "World environmental institute suggests that toilet paper be banned.";
          StringConstants.textNewsPlasticIsland = "Population discovered on the plastic island that exists in the pacific.";
          StringConstants.textNewsSelfDrivingCar = "Self driving car becomes aware, philosophy professors warn of robot up rising.";
          StringConstants.textNewsMissUniverse = "Miss universe mysteriously vanishes, aliens blamed.";
          StringConstants.textNewsMosquitoWater = "Mosquito's & water systems carrying diseases more than usual.";

          // The outbreak lines feed phased messages: phase one takes textNewsMosquitoSpread when
          // active and textNewsAfricaNewPathogen when inactive, phase two textNewsAfricaFamine and
          // textNewsAfricaAid, and phase three textNewsAfricaHealthCare and
          // textNewsInternationalResearch, each through the matching PHASE_..._MESSAGE field. The
          // phase-one active text is set at the end of this news block, not here.
          StringConstants.textNewsAfricaFamine = "Existing problems with famine and poor health systems exacerbated by new pathogen in Africa";
          StringConstants.textNewsAfricaHealthCare = "Africa's problem with health care causing record high death rates for the continent.";

          StringConstants.textNewsAfricaNewPathogen = "Strange new pathogen found in Africa.";
          StringConstants.textNewsAfricaAid = "International aid & research income has come to African in order to fight out of place pathogen.";
          StringConstants.textNewsInternationalResearch = "International research to study pathogen and combat the effects has begun.";
          // textNewsAfricaDrugResistant becomes DRUG_RESISTANCE_MESSAGE, textNewsTribalGathering
          // QUICK_SPREAD_EVENT, textNewsVuvuzela MINOR_EVENT, textNewsReligiousKillings
          // OUTBREAK_EVENT and textNewsDesertRacing LOW_HUMIDITY_EVENT. The gathering and killings
          // lines stop on a preposition, so anything appended needs a leading space.
          StringConstants.textNewsAfricaDrugResistant = "Drug resistant pathogen discovered in Africa, international worry.";
          StringConstants.textNewsTribalGathering = "Tribal gathering occurs in";
          StringConstants.textNewsVuvuzela = "Vuvusella banned in South Africa.";
          StringConstants.textNewsReligiousKillings = "Mass religious killings in";
          StringConstants.textNewsDesertRacing = "Desert racing in Africa blamed for spreading pathogens.";

          // The four chart lines become FIRST_RANDOM_MESSAGE to FOURTH_RANDOM_MESSAGE in written
          // order. textNewsUganda becomes FIRST_INITIAL_EVENT and opens the numbered initial
          // events that continue in the next group.
          StringConstants.textNewsGhanaHit = "Daddy Lumba has a number one hit in Ghana.";
          StringConstants.textNewsKenyaHit = "Ayub Ogada has a number one hit in Kenya.";
          StringConstants.textNewsMaliHit = "Issa Bagayogo has a number one hit in Mali.";
          StringConstants.textNewsAlgeriaHit = "Souad Massi has a number one hit in Algeria.";
          StringConstants.textNewsUganda = "In Uganda over 50% of the population is under 15 years of age.";

          // SECOND_INITIAL_EVENT to SEVENTEENTH_INITIAL_EVENT follow these lines in written order,
          // from this one as second to textNewsSomaliWitch as seventeenth, with textNewsMissAfrica
          // taking no number. Nothing renumbers them, so inserting an event means reassigning the
          // ordinal fields by hand.
          StringConstants.textNewsZimbabweLion = "Famous Lion killed in Zimbabwe, people around the world are outraged.";
          StringConstants.textNewsNigerianMinister = "Nigerian Minister stole $6 billion from the people.";
          StringConstants.textNewsAfricaInfluence = "US and China competing for influence in Africa.";
          StringConstants.textNewsAfricaPopulation = "Population of Africa estimated to be over 4 billion by 2050.";
          StringConstants.textNewsLionPopulation = "African lion populations have fallen almost 60% over the past three decades. Hunters blamed.";
          StringConstants.textNewsAirbnb = "Airbnb has ambitious plans for Africa";
          StringConstants.textNewsBigBrother = "Big Brother africa begins.";
          StringConstants.textNewsAfricanLands = "Chinese government officials buying up African lands.";
          StringConstants.textNewsOasisGig = "British band Oasis hosts gig in Saharan Oasis.";
          StringConstants.textNewsWhiteBat = "Pet detective hired to find famous white bat.";
          StringConstants.textNewsBlackRhino = "Black Rhino a previously extinct animal spotted.";
          StringConstants.textNewsLionKing = "Real life Lion king spotted in the wild.";
          StringConstants.textNewsBeatsOfAfrica = "Beats of Africa becomes a global hit.";
          StringConstants.textNewsAfricaEconomy = "Africa face's unprecedented economic challenges.";
          StringConstants.textNewsSomaliaPirates = "Pirates of Somalia drama begins on HBO.";
          StringConstants.textNewsMissAfrica = "Miss Africa named";
          StringConstants.textNewsSomaliWitch = "Witch blamed in Somali for vanishing fishing supplies.";
          StringConstants.textNewsMosquitoSpread = "Mosquito's spreading new pathogens more than usual.";


          // The first six Asian lines go to topic-named fields: textAsiaVomiting, textAsiaRabies,
          // textAsiaCeliacDisease, textAsiaHypertension, textAsiaAbnormalHeart and
          // textAsiaHeartDisease. The thirteen from textNewsSpeedOfLight to textNewsOutbackOcean
          // become textAsiaEvent1 to textAsiaEvent13 in written order; adding one means a new
          // StringConstants field and a new copy line.
          StringConstants.textNewsAsiaVomiting = "Vomiting happening in Asia is causing a pandemic.";
          StringConstants.textNewsAsiaRabies = "Rabies becomes widespread in Asia.";
          StringConstants.textNewsAsiaCeliac = "Rise in celiac's disease in Asia causing widespread problems.";
          StringConstants.textNewsHypertension = "Hypertension created by new Pathogen, research efforts increased.";
          StringConstants.textNewsHeartRhythm = "Abnormal heart rhythm problems caused by the new pathogen, research effects increased.";
          StringConstants.textNewsHeartDisease = "Pathogen linked to increasing heart disease.";
          StringConstants.textNewsSpeedOfLight = "North Korean scientists claims to have broken the speed of light using a AA battery and two match sticks.";
          StringConstants.textNewsTimeMachine = "North Korean scientist claims to have invented a time machine.";
          StringConstants.textNewsGolf = "North Korean dictator plays the perfect game of golf.";
          StringConstants.textNewsChineseMedicine = "Chinese medicine claims to prevent ageing.";
          StringConstants.textNewsFirework = "Firework accidentally blows up nuclear reactor, all nuclear reactors pending closure.";
          StringConstants.textNewsPcNation = "Australia renames it's self 'PC nation'.";
          StringConstants.textNewsAlcohol = "Australia suggests replacing water with alcohol.";
          StringConstants.textNewsJapanGrowth = "Japan shows economic growth after 40 years.";
          StringConstants.textNewsIndiaPolicy = "India imposes one child policy, birth rates increase.";
          StringConstants.textNewsIndiaPopulation = "India surpasses the population of China.";
          StringConstants.textNewsChinaBans = "Facebook, Skype and Twitter are now banned in China.";
          StringConstants.textNewsDeathNotebook = "Mysterious death notebook found in Japan.";
          StringConstants.textNewsOutbackOcean = "Australia plans to dig an ocean in the outback.";

          // European news becomes textEuropeEvent1 to textEuropeEvent14 in written order, from
          // this line to textNewsSkinnyDipping. textNewsJetSki has no alias, and textNewsToxicSeas
          // is copied into textAmericaToxicSeas rather than into a Europe field.
          StringConstants.textNewsRapperFestival = "Famous rapper headlines UK festival.";
          StringConstants.textNewsVikingTour = "Viking lead conquest into England with a Rock & Roll tour.";
          StringConstants.textNewsAge27 = "Another famous creative type dies at the age of 27.";
          StringConstants.textNewsGreeceCurrency = "Grease invents new currency.";
          StringConstants.textNewsEnglandEuro = "England joins the Euro scrapping the pound, Germans celebrate.";
          StringConstants.textNewsMarijuana = "Marijuana legalisation hits Europe.";
          StringConstants.textNewsPortugal = "Portugal's 'All drugs legal' policy helps reduce crime rates.";
          StringConstants.textNewsPharmaceutical = "American pharmaceutical companies attempt to sway hospitals into private ownership, incurring fees.";
          StringConstants.textNewsChannelTunnel = "At least 30,000 migrants stopped in channel tunnel trying to escape France.";
          StringConstants.textNewsEuropePopulation = "Europe's population declining, immigrants needed to sustain economy.";
          StringConstants.textNewsQuantumComputing = "Quantum computing breakthrough.";
          StringConstants.textNewsLhc = "LHC helps discover that some pathogen particles can intercept commands.";
          StringConstants.textNewsGeneticMakeup = "Research breakthrough, general pathogen genetic makeup discovered.";
          StringConstants.textNewsSkinnyDipping = "Skinny dipping record set in England, Newcastle.";
          StringConstants.textNewsJetSki = "Richard Brandson jet-skis across the Atlantic.";
          StringConstants.textNewsToxicSeas = "Seas becoming incredibly toxic from pollution.";

          // The topic lines map to textAmericaFatigue from this one, textAmericaCeliacDisease,
          // textAmericaCatsAndDogs, textAmericaHypertension, textAmericaAbnormalHeart from
          // textNewsAmericaDiets, textAmericaHeartDisease from textNewsObesity,
          // textAmericaHeartAttack, textAmericaVomiting, textAmericaRats,
          // textAmericaContaminatedWater and textAmericaDiarrhea from textNewsPooPathogen. The
          // topic comes from the alias name, which can differ from the source name.
          StringConstants.textNewsLaziestPlace = "American voted laziest place on the planet.";
          StringConstants.textNewsAmericaCeliac = "Celiac disease crisis hits America.";
          StringConstants.textNewsCatsDogs = "Cats and Dogs found to be aiding new pathogen.";
          StringConstants.textNewsAmericaHypertension = "Americans are the top suffers of hypertension in the world.";
          StringConstants.textNewsAmericaDiets = "American diets leading to record high abnormal heart rates.";
          StringConstants.textNewsObesity = "Americans continued obesity problems elaborates new pathogen.";
          StringConstants.textNewsHeartAttackCrisis = "Heart attack crisis in American killing millions.";
          StringConstants.textNewsVomitingFund = "Vomiting pathogen has research fund increased.";
          StringConstants.textNewsRats = "Rats hail as a potential threat with new pathogen.";
          StringConstants.textNewsWaterSupplies = "Pathogen found in water supplies has increased research fund.";
          StringConstants.textNewsPooPathogen = "The poo pathogen gets increased research funding.";
          // From this line to textNewsBiggerPhones the news becomes textAmericaEvent1 to
          // textAmericaEvent10 in written order, skipping textNewsMissAmerica, which has no alias
          // and, like textNewsMissAfrica, ends without a full stop.
          StringConstants.textNewsBurningMan = "Burning man festival starts.";
          StringConstants.textNewsRioFestival = "Rio festival starts.";
          StringConstants.textNewsPresident = "Transsexual black women elected president in the US for the first time in history.";
          StringConstants.textNewsTeddyBear = "Teddy bear comes to life again in Boston.";
          StringConstants.textNewsCandy = "Man gets sued for stealing candy from a baby.";
          StringConstants.textNewsGayZones = "Gay marriage in the US leads to deadly 'Gay Only Zones'.";
          StringConstants.textNewsFalklands = "Falklands decides to become it's own nation separate from England or Argentina.";
          StringConstants.textNewsHealthCare = "US finally adopts universal health care like other 1st world nations.";
          StringConstants.textNewsMissAmerica = "Miss America named";
          StringConstants.textNewsBurgers = "Survey funded by BugersCo suggests that burgers are actually good for you.";
          StringConstants.textNewsBiggerPhones = "Company Banana unveils a new line of bigger phones.";

          // textGems becomes textY5 and textBuy becomes textf6. textShopItem, textItems, the merge
          // lines and the purchase and restore messages have no alias, except textActionFailed,
          // which is copied into requestFailedText. The merge rate in textSoulMergeDescription is
          // fixed text.
          StringConstants.textShopItem = "Shop item";
          StringConstants.textGems = "Gems";
          StringConstants.textItems = "Items";
          StringConstants.textSoulMerge = "Soul Merge";
          StringConstants.textSoulMergeDescription = "Merge 30 souls and obtain one Gaia gem.";
          StringConstants.textMerge = "Merge";
          StringConstants.textInsufficientSouls = "Insufficient Souls";
          StringConstants.textPurchaseSuccessful = "Purchase Successful";
          StringConstants.textPurchaseFailed = "Purchase failed, try reloading with internet enabled.";
          StringConstants.textActionFailed = "Action failed. Please check internet connection.";
          StringConstants.textRestoreItems = "Restore Items";
          StringConstants.textRestoringPurchases = "Restoring purchases";
          StringConstants.textRestoredPurchases = "Restored Purchases";
          StringConstants.textBuy = "Buy";
          // The three gem-pack texts become gem1Description, gem2Description and gem3Description,
          // from small to large. Their quantities, 20 and 1, 40 and 3, 75 and 7 soul and Gaia
          // gems, live only in these literals, so if a pack's contents change the sentence must be
          // edited to match.
          StringConstants.textGemPackSmall = "Purchase 20 Soul gems and 1 Gaia gem.";
          StringConstants.textGemPackMedium = "Purchase 40 Soul gems and 3 Gaia gem.";
          StringConstants.textGemPackLarge = "Purchase 75 Soul gems and 7 Gaia gem.";

           // The world gem packs map the same way, to worldGem1Description through
           // worldGem3Description, and their counts are likewise written into the text rather than
           // built from any value.
           StringConstants.textWorldGemPackSmall = "Purchase 30 soul gems and 35 world gems.";
           StringConstants.textWorldGemPackMedium = "Purchase 65 soul gems and 80 world gems.";
           StringConstants.textWorldGemPackLarge = "Purchase 110 soul gems and 160 world gems.";

         // textPlanetBombPurchase has no alias. The four unlock descriptions become
         // unlockBacteriaDescription, unlockVirusDescription, unlockQuantumDescription and
         // unlockNanobotsDescription, and the short unlock names the matching Extra fields. The
         // tier limit quoted in each is text, so all four sentences need editing together if it
         // changes.
         StringConstants.textPlanetBombPurchase = "Purchase 1 planet bomb. These are used to end entire areas.";
          StringConstants.textUnlockBacteriaDescription = "Unlock all of the Bacteria special tiers. You will not be able to use Tiers above level 2 without the full version.";
         StringConstants.textUnlockVirusDescription = "Unlock all of the Virus special tiers. You will not be able to use Tiers above level 2 without the full version.";
         StringConstants.textUnlockQuantumDescription = "Unlock all of the Quantum special tiers. You will not be able to use Tiers above level 2 without the full version.";
         StringConstants.textUnlockNanobotsDescription = "Unlock all of the Nanobot special tiers. You will not be able to use Tiers above level 2 without the full version.";

         // textPlanetBombItem becomes planetBombExtra, while textPlanetBomb, a separate field with
         // the same words in the mothership block, becomes planetBombTitle. textFullVersion
         // becomes fullVersionExtra and textFullVersionTitle fullVersionTitle; being separate
         // fields, either can be reworded alone.
         StringConstants.textPlanetBombItem = "Planet Bomb";
         StringConstants.textUnlockBacteria = "Unlock Bacteria";
         StringConstants.textUnlockVirus = "Unlock Virus";
         StringConstants.textUnlockNanobots = "Unlock Nanobots";
         StringConstants.textUnlockQuantum = "Unlock Quantum";
         StringConstants.textFullVersion = "Full Version";
         StringConstants.textFullVersionTitle = "Full Version";


         // textFullVersionFeatures lists its items as dash-led lines separated by break markers
         // and ends with a marker followed by a space. It becomes fullVersionDescription.
         // textBuyFullVersion, a field apart from textBuy with the same word, becomes
         // buyFullVersionLabel, and textNoThanks becomes textE6.
         StringConstants.textFullVersionFeatures = "- No ads /n - Tier 3 abilities for pathogens and powers /n - Access to Blazing speed /n - 20 Soul gems, 3 Gaia gems and 30 world gems /n ";
         StringConstants.textBuyFullVersion = "Buy";
         StringConstants.textNoThanks = "No Thanks";

        /*
         * Multiplayer Stuff
          */



        StringConstants.textGameOverTitle = "Game over";
        // Both lines end with a colon and a space, so a number appended with + lands after the
        // space: the rating text joined with 12 gives "Rating changed by: 12". They become
        // textWorldGems and textRatingChange. textGameOverTitle has no alias, while textGameOver
        // further down becomes multiplayerGameOverHelpTitle.
        StringConstants.textWorldGemsReceived = "World gems received: ";
        StringConstants.textRatingChanged = "Rating changed by: ";

        // None of the login and cloud-save lines in this group is copied below.
        StringConstants.textLoginWithFacebook = "Login with Facebook";
        StringConstants.textFacebookLoginInfo = "We will never post anything without your permission. Logging in with Facebook allows us to save all your game data on the cloud.";
        StringConstants.textLogin = "Login";
        StringConstants.textLogout = "Logout";
        StringConstants.textLinked = "Linked";
        StringConstants.textCloudSaveInfo = "Game data is saved automatically on the cloud using your Facebook account.";


        // The share message is split in three and copied into reportTextStart, reportTextMiddle
        // and reportTextEnd; none of the pieces has a space at its edges. textShareDownload
        // becomes reportTopic, textShareNotEnough reportNotEnoughMessage, textShareNotYet
        // reportAlreadySentMessage, and the share-for-souls pair milestoneHelpTitle and
        // milestoneHelpText.
        StringConstants.textShareReapedOver = "I managed to reap over";
        StringConstants.textShareSoulsOnThe = "souls on the";
        StringConstants.textShareContinent = "continent!";
        StringConstants.textShareDownload = "Download Universe Pandemic to claim your own souls today.";
        StringConstants.textShareNotEnough = "You didn't reap enough souls to share this.";
        StringConstants.textShareForSouls = "Share for Souls";
        StringConstants.textShareForSoulsInfo = "Get 1 soul for sharing Universe Pandemic on your Facebook wall! Press the Share button.";
        StringConstants.textShareNotYet = "You can do this again, but not yet.";

        // textContactingMothership becomes contactingTitle, textPleaseWait contactingMessage and
        // textContactMothershipFailed textp7. textSignUp becomes textUsernameTitle and
        // textSignUpStep2 textUsernamePrompt, while textSignUpStep1 has no alias. textCreate is
        // copied twice, into textSubmitUsername and textt7.
        StringConstants.textContactingMothership = "Contacting mothership";
        StringConstants.textPleaseWait = "Please Wait";
        StringConstants.textContactMothershipFailed = "Failed to contact mothership, check internet.";
        StringConstants.textSignUp = "Sign up";
        StringConstants.textSignUpStep1 = "Step 1 - Login with Facebook";
        StringConstants.textSignUpStep2 = "Step 2 - Choose username";
        StringConstants.textCreate = "Create";

        StringConstants.textAlreadyLoggedIn = "Already logged in";
        // The username rule, alphanumeric with a length of 3 to 11, is written only in this
        // sentence; nothing here links it to the check that enforces it, so a changed limit means
        // editing this literal too. This line and textAlreadyLoggedIn have no alias.
        StringConstants.textInvalidUsername = "Invalid, must be alphanumeric & length 3-11.";
        // textClanInvitationFrom becomes clanInvitationText, and textAccept and textDecline become
        // acceptInvitationLabel and declineInvitationLabel. textSays becomes chatSenderSeparator,
        // a bare word with no spaces around it.
        StringConstants.textClanInvitationFrom = "Clan Invitation from";
        StringConstants.textAccept = "Accept";
        StringConstants.textDecline = "Decline";
         StringConstants.textEmpty = "";
         StringConstants.textSays = "says";

        // textMultiplayer, textPowersMenu, textRanked, textCasual, textRanks and textProfile
        // become textB7, textC7, textD7, textE7, textF7 and textI7, and textRanks also becomes
        // textRankingsTitle. textOnline and textFriends have no alias. textClan is set here for
        // the second time, and this is the value clanNamePrefix copies.
        StringConstants.textMultiplayer = "Multiplayer";
        StringConstants.textPowersMenu = "Powers";
        StringConstants.textRanked = "Ranked";
        StringConstants.textCasual = "Casual";
        StringConstants.textRanks = "Ranks";
        StringConstants.textClan = "Clan";
        StringConstants.textOnline = "Online";
        StringConstants.textFriends = "Friends";
        StringConstants.textProfile = "Profile";

       // textMultiplayerTitle and textMultiplayerWelcome become textJ7 and textK7. The welcome
       // text has a double space before its first break marker and a trailing space; both are part
       // of the String. textMultiplayerFeatures has no alias, and textTimeMachineDisabled becomes
       // speedChangeUnavailableText.
       StringConstants.textMultiplayerTitle = "Multiplayer - Pathogen Wars";
       StringConstants.textMultiplayerWelcome = "Welcome to Universe Pandemic multiplayer, here you can play against other competitors in casual or ranked matches.  /n /n You can also play with friends in team matches. /n /n It is advised that you play WiFi for the best results, hosting matches on 3G/4G is bugged and maybe not work. ";
       StringConstants.textTimeMachineDisabled = "Time Machine disabled in Multiplayer";
       StringConstants.textMultiplayerFeatures = "- 1v1, 2v2, 3v3, ranked a casual. /n - Clan matches, create a clan with you're friends. /n - World gems to buy special multiplayer traits & abilities. /n - Ranking & Rating system for players and clans. /n - Working very hard, currently under development.";
       // The connection messages map to textConnectionFailed from textConnectMothershipError,
       // textDisconnected from textDisconnectedMothership, textZ8 from textUsersOnline,
       // textCreatingLobby and textRequestingLobbies. textConnectingMothership, textServerStopped
       // and textUnableToConnect have no alias.
       StringConstants.textConnectingMothership = "Connecting to mothership";
       StringConstants.textConnectMothershipError = "Error connecting to mothership";
       StringConstants.textDisconnectedMothership = "Disconnected from mothership";
       StringConstants.textServerStopped = "Server stopped.";
       StringConstants.textUsersOnline = "Users online";
       StringConstants.textCreatingRoom = "Creating room, please wait.";
       StringConstants.textGettingRooms = "Getting rooms";
       StringConstants.textUnableToConnect = "Unable to connect.";
       // textRoom goes to both lobbyTitle and roomLabel, textRoomFull to lobbyFullText,
       // textRoomLocked to lobbyLockedText, textMultiplayerOptions to hostOrJoinTitle,
       // textListRooms to findRoomsText and textHost to hostRoomText. textAutoFind is set here and
       // again a few lines down with the same words; the later assignment is the one kept.
       StringConstants.textRoom = "Room";
       StringConstants.textRoomFull = "Room full";
       StringConstants.textRoomLocked = "Room locked";
       StringConstants.textMultiplayerOptions = "Multiplayer Options";
       StringConstants.textListRooms = "List rooms";
       StringConstants.textAutoFind = "Auto find";
       StringConstants.textHost = "Host";
       // textInviteFriends becomes backOnlyTitle, while textInviteFriendsInfo has no alias. The
       // ranking labels become rankLabel, ratingLabel, winsLossesLabel and ratioLabel, and
       // textWorldCommander becomes textWorldCommanderSuffix. textMakeGame and textTimes have no
       // alias.
       StringConstants.textInviteFriendsInfo = "Invite friends and get soul gems.";
       StringConstants.textInviteFriends = "Invite friends";
       StringConstants.textRank = "Rank";
       StringConstants.textRating = "Rating";
       StringConstants.textWinsLosses = "Wins/Losses";
       StringConstants.textRatio = "Ratio";
       StringConstants.textWorldCommander = "World Commander";
       StringConstants.textMakeGame = "Make Game";
       StringConstants.textTimes = "Times";
       // textMakeClan becomes textl8, textMembers membersText, textLeaveClan leaveClanText,
       // textRemovePlayer kickText, textInvitePlayer inviteText, textClanWins clanWinsPrefix,
       // textChooseClanName textr8, textInvalidClanName texts8 and textCreateClanError textt8.
       StringConstants.textMakeClan = "Make a clan";
       StringConstants.textMembers = "Members";
       StringConstants.textLeaveClan = "Leave clan";
       StringConstants.textRemovePlayer = "Remove player";
       StringConstants.textInvitePlayer = "Invite Player";
       StringConstants.textClanWins = "Clan wins";
       StringConstants.textChooseClanName = "Choose clan name";
       StringConstants.textInvalidClanName = "Invalid clan name";
       StringConstants.textCreateClanError = "Error creating clan, try later.";
       StringConstants.textSearch = "Search";
       // The search limit in textSearchInputInvalid, alphanumeric with at most 11 characters, is
       // fixed text and is copied into textx8. textInvalidSearch holds the prompt for clan
       // searches and has no alias. textSearchPlayers becomes inviteSearchText, and textSearch and
       // textSearching become textu8 and textv8.
       StringConstants.textSearchInputInvalid = "Invalid Search, must be alphanumeric, max length 11.";
       StringConstants.textInvalidSearch = "Search for clans";
       StringConstants.textSearchPlayers = "Search for players";
        StringConstants.textSearching = "Searching";
        StringConstants.textSearchNotFound = "Not found";
        // The second textAutoFind assignment, with the same words; this is the value that stays.
        // textRooms becomes roomListTitle, textJoin joinTeamLabel, textJoinAlreadyMember
        // alreadyOnTeam, textPlayers both playersPrefix and textu0, and textClans textf8.
        // textJoinTeamFull and textPlayer have no alias.
        StringConstants.textAutoFind = "Auto find";
        StringConstants.textRooms = "Rooms";
        StringConstants.textJoin = "Join";
        StringConstants.textJoinTeamFull = "Unable to join, team full.";
        StringConstants.textJoinAlreadyMember = "Unable to join, already a member.";
        StringConstants.textPlayers = "Players";
        StringConstants.textPlayer = "Player";
        StringConstants.textClans = "Clans";
        // textRankingFailed and textTop50 become textRankingsError and textRankingsHeader; the 50
        // is part of the label, not a count read from anywhere. textPing becomes pingPrefix,
        // textSetPassword passwordLabel, textReady readyLabel and textBootedFromRoom userBooted.
        // textLock, textMoveTo and textMessages have no alias.
        StringConstants.textRankingFailed = "Failed to get ranking information.";
        StringConstants.textTop50 = "Top 50";
        StringConstants.textPing = "Ping";
        StringConstants.textLock = "Lock";
        StringConstants.textMoveTo = "Move to";
        StringConstants.textSetPassword = "Set Password";
        StringConstants.textReady = "Ready";
        StringConstants.textMessages = "Messages";
        StringConstants.textBootedFromRoom = "You were booted from this room.";
        // This is the only line here that joins values: the literal, the toString() text of
        // AppConfig.textPattern and a closing parenthesis are joined once, now. If that text were
        // [a-z]+, the message would end "( [a-z]+)". textPattern must be non-null before
        // loadStrings runs; otherwise the call throws NullPointerException and every later line,
        // including all the copies, is skipped. Later changes to textPattern reach this String
        // only when loadStrings runs again.
        StringConstants.textInvalidMessage = "Message invalid, must be alphanumeric & max 100 characters ( " + AppConfig.textPattern.toString() +")";
        // textTeamFull becomes teamFull, textNotReady notReadyText, textIncorrectPassword
        // wrongPasswordText, textChat chatHint, chatMultiplayerLabel and textX8, and
        // textMessagesError textChatUnavailable. textNotReady starts in lower case, so it reads as
        // a sentence only with a name in front. textJoiningRoom and textVersus have no alias.
        StringConstants.textTeamFull = "Team full";
        StringConstants.textNotReady = "is not ready.";
        StringConstants.textIncorrectPassword = "Incorrect password";
        StringConstants.textChat = "Chat";
        StringConstants.textJoiningRoom = "Joinning room";
        StringConstants.textMessagesError = "Error getting messages, try later.";
        StringConstants.textVersus = "Vs";
        // The casual and ranked explanations become textc9 and textd9. They state the rating rules
        // only in prose, and each contrasts itself with the other, so a change in those rules
        // means reviewing both sentences together.
        StringConstants.textCasualInfo = "In casual matches you can still earn world gems but the result of the match will not effect your rating. It will still change your wins and losses ratio for clan and user.";
        StringConstants.textRankedInfo = "In ranked matches you earn more world gems for winning and rating but you run the risk of losing rating when you lose. Also effects your win and losses ratios.";
        // The cloud-sync labels become textM6, textN6, textO6, textP6 and textQ6 in written order,
        // skipping textSearchRooms, which becomes searchPlaceholder. textLocalLastUpdated and
        // textCloudLastUpdated have no alias.
        StringConstants.textOverrideData = "Override Data";
        StringConstants.textOverrideCloud = "Override cloud";
        StringConstants.textOverrideLocal = "Override local";
        StringConstants.textSearchRooms = "Search rooms";
        StringConstants.textSyncWithCloud = "Sync this version with the cloud.";
        StringConstants.textOverwriteLocal = "Overwrite local data with cloud save data.";
        StringConstants.textLocalLastUpdated = "Local last updated";
        StringConstants.textCloudLastUpdated = "Cloud last updated";
        // textSelectAreaToAttack has no alias; textMustNeighbor becomes notConnectedText and
        // textNoEnemyPathogens noEnemyInfectionText. textPowers is copied into both
        // textPowersTitle and textV6, and textPowersWelcome into textW6.
        StringConstants.textSelectAreaToAttack = "Select area too attack";
        StringConstants.textMustNeighbor = "Must neighbor country";
        StringConstants.textNoEnemyPathogens = "No enemy pathogens";
        StringConstants.textPowers = "Powers";
        StringConstants.textPowersWelcome = "Welcome to multiplayer traits and abilities, these are known as 'Powers'. They can be purchased with World Gems which are earnble in ranked & casual matches. You earn many more world gems competing in ranked matches.";
        // textFleetDisabled, textLobbyClosed and textLeftPlanet have no alias.
        // textYourPathogenDied becomes textPlayerDead, textPathogenDied playerDiedText and
        // textAlienNews playerDiedTitle; textPathogenDied starts in lower case and needs a name in
        // front.
        StringConstants.textFleetDisabled = "Fleet disabled temporarily";
        StringConstants.textYourPathogenDied = "Your pathogen has died.";
        StringConstants.textLobbyClosed = "Game over lobby closed";
        StringConstants.textPathogenDied = "pathogen has died.";
        StringConstants.textLeftPlanet = "left the planet.";
        StringConstants.textAlienNews = "Alien news";
        StringConstants.textGameOver = "Game over";

        // converterText is the only field in the literal part whose name lacks the text prefix. It
        // is copied into multiplayerGameOverHelpText, paired with multiplayerGameOverHelpTitle,
        // which takes textGameOver.
        StringConstants.converterText= "In multiplayer games you can earn rating and world gems just by playing. You win more world gems for winning. You will lose or gain rating depending on if you win or lose.";

        /*
         * Info popup
          */

          StringConstants.textStrainInfo = "Pathogens are not globally updated instantly that’s just silly. Evolution of the pathogen has developed different strains in different areas. Here you can see the average for this country. Be aware that different countries react differently to traits, abilities and energy manipulation.";
          // The ten stat labels from textInfectability to textExposure become textk9, textl9,
          // textm9, textn9, texto9, textp9, textq9, textr9, texts9 and textt9 in written order, so
          // inserting a stat means choosing its field by hand. textRefresh becomes refreshText.
          StringConstants.textInfectability = "Infectabilty";
          StringConstants.textAirResistance = "Air Resistance";
          StringConstants.textWaterAbility = "Water Ability";
          StringConstants.textColdResistance = "Cold Resistance";
          StringConstants.textHeatResistance = "Heat Resistance";
          StringConstants.textNaturalResistance = "Natural Resistance";
          StringConstants.textDrugResistance = "Drug Resistance";
          StringConstants.textDeadliness = "Deadliness";
          StringConstants.textComplexity = "Complexity";
          StringConstants.textExposure = "Exposure";
          StringConstants.textRefresh = "Refresh";


          // textChallengeCompleted becomes textv9, textChallengeCompletedPrefix textw9 and
          // textGaiaGemsAwarded textx9. textGaiaGemsAwarded has a space at each end: 3 joined in
          // front of it with + gives "3 gaia gems awarded: ". The prefix ends in a colon with no
          // space after it.
          StringConstants.textChallengeCompleted = "Challenge Completed";
          StringConstants.textChallengeCompletedPrefix = "Challenge completed:";
          StringConstants.textGaiaGemsAwarded = " gaia gems awarded: ";

        /* Challenges */

          StringConstants.textPathogenControl = "Pathogen Control";
          // The generic quickReapTitle and quickReapDescription, and africaQuickReapTitle and
          // africaQuickReapDescription, all take textQuickReap and textQuickReapGoal.
          // masterReapTitle takes textMasterReap with textVeryQuickReapGoal as its description.
          // textPathogenControl, textAlienDestruction and their goals have no alias.
          StringConstants.textAlienDestruction = "Alien Destruction";

          StringConstants.textPathogenControlGoal = "Clear the area without going over 50% awareness.";
          StringConstants.textAlienDestructionGoal = "Kill off you're first two alien competitors within 200 days.";
          StringConstants.textMasterReap = "Master reap";
          StringConstants.textQuickReap = "Quick reap";
          StringConstants.textQuickReapGoal = "Reap the entire continent quickly.";
          StringConstants.textVeryQuickReapGoal = "Reap the entire continent very quickly";
          StringConstants.textFeelTheHeat = "Feel the heat";
          // The Africa challenges become africa-prefixed Title and Description pairs; the Holibobs
          // pair maps to africaHolibobTitle and africaHolibobDescription, without the trailing s.
          // The figures in these goals, 30 days, 10000 souls and one year, are prose only.
          StringConstants.textFeelTheHeatGoal = "Reap the entire population of Mali within 30 days of infecting.";
          StringConstants.textCradleOfLife = "Cradle Of Life";
          StringConstants.textCradleOfLifeGoal = "Reap more than 10000 souls on the African continent though alien actions or natural actions.";
          StringConstants.textHolibobs = "Holibobs";
          StringConstants.textHolibobsGoal = "Reap the population of Cape Verde or Madagascar without reaping anyone on the mainland, then reap the entire mainland.";
          StringConstants.textDryEndurance = "Dry Endurance";
          StringConstants.textDryEnduranceGoal = "Last more than 1 year on an area with high desertification.";
          StringConstants.textMasterOfAfrica = "Master of Africa";
          StringConstants.textMasterOfAfricaGoal = "Master the entire continent by reaping the most efficient way.";
          StringConstants.textKimJongInfected = "Kim Jong Infected";
          // The Asia challenges become asia-prefixed Title and Description pairs, including the
          // one two blocks down. The master goal for the East is its own literal, while the
          // Africa, Europe and America master goals repeat one sentence in three separate fields,
          // so changing that shared wording means editing three lines.
          StringConstants.textKimJongInfectedGoal = "Infect North Korea without starting there.";
          StringConstants.textVodka = "Vodka Keeps me warm";
          StringConstants.textVodkaGoal = "Survive a year long in Russia.";
          StringConstants.textDownUnder = "Down Under";
          StringConstants.textDownUnderGoal = "Reap the entire continent of Australia without buying any heat resistance then reap the continent of Asia & Oceania.";
          StringConstants.textPartyMarty = "Party Marty";
          StringConstants.textPartyMartyGoal = "Reap an area while Japan has max awareness.";
          StringConstants.textMasterOfEast = "Master of the East";
          StringConstants.textMasterOfEastGoal = "Master the entire contient by reaping the most efficent way.";

          StringConstants.textBuzzSpoiler = "Buzz Spoiler";
          StringConstants.textBuzzSpoilerGoal = "Reap any part of China on the 8th of Feb.";
          // The Europe challenges become europe-prefixed pairs, among them europeItTitle from
          // textIt and europeYear1690Title from textYear1690. textQuickReapEuropeGoal repeats the
          // Africa quick-reap wording in a field of its own.
          StringConstants.textVikingSlayer = "Viking Slayer";
          StringConstants.textVikingSlayerGoal = "Reap all the Scandinavian countries (Denmark, Norway and Sweden) before any other countries.";
          StringConstants.textQuickReapEurope = "Quick Reap Europe";
          StringConstants.textQuickReapEuropeGoal = "Reap the entire continent quickly.";

          StringConstants.textYear1690 = "1690";
          StringConstants.textYear1690Goal = "Reap England before reaping any area on the mainland.";
          StringConstants.textHistoryOfWar = "History of war";
          StringConstants.textHistoryOfWarGoal = "Get any european nation to declare war naturally.";
          StringConstants.textIt = "IT";
          StringConstants.textItGoal = "Start in Greenland and then reap the entire continent.";
          StringConstants.textMasterOfEurope = "Master of Europe";
          StringConstants.textMasterOfEuropeGoal = "Master the entire continent by reaping the most efficient way.";

          StringConstants.textRemoteDanger = "Remote Danger";
          // The America challenges become america-prefixed pairs. The 10 million in
          // textRemoteDangerGoal is fixed text.
          StringConstants.textRemoteDangerGoal = "Reap at least 10 million people in Brazil before anywhere else.";
          StringConstants.textQuickReapAmerica = "Quick Reap America";
          StringConstants.textQuickReapAmericaGoal = "Reap the entire continent quickly.";
          StringConstants.textBreakingTheCoast = "Breaking the Coast";
          StringConstants.textBreakingTheCoastGoal = "Infect any North American country with a boat or plane from Columbia.";
          StringConstants.textBankrupt = "Bankrupt";
          StringConstants.textBankruptGoal = "Bring any of the USAs health care systems down to sub-optimal level.";
          StringConstants.textNoDispute = "No Dispute";
          StringConstants.textNoDisputeGoal = "Reap the Falklands before Argentina then reap Argentina.";
          StringConstants.textMasterOfAmerica = "Master of America";
          StringConstants.textMasterOfAmericaGoal = "Master the entire continent by reaping the most efficient way.";

          StringConstants.textManualIsolation = "Manual Isolation";
          // textManualIsolation and its goal have no alias; textSpinning and textSpinningGoal
          // become worldSpinningTitle and worldSpinningDescription.
          StringConstants.textManualIsolationGoal = "Reap an entire continent without reaping a single soul on another.";
          StringConstants.textSpinning = "Spinning";
          StringConstants.textSpinningGoal = "Reap the entire world quickly.";

          StringConstants.textMasterOfEarth = "Master of Earth";
          // textMasterOfEarth and its goal become worldMasterOfEarthTitle and
          // worldMasterOfEarthDescription, and the first mega challenge worldMegaChallenge1Title
          // and worldMegaChallenge1Description. textNoIslands and the second mega challenge have
          // no alias.
          StringConstants.textMasterOfEarthGoal = "Master the entire world by reaping the most efficient way.";

          StringConstants.textNoIslands = "A world with no Islands";
          StringConstants.textNoIslandsGoal = "Reap the entire world except Madagascar, Cape Verde, Greenland or New Zealand.";
          StringConstants.textMegaChallenge1 = "Mega challenge 1";
          StringConstants.textMegaChallenge1Goal = "Last man standing: Reap the entire world apart from one person.";
          StringConstants.textMegaChallenge2 = "Mega challenge 2";
          StringConstants.textMegaChallenge2Goal = "Get a 5 star rating on every continent and the world.";

        /*
         * Trabilities Description
          */

        StringConstants.textTimeMachineTitle = "Time Machine";
        // textTimeMachineHelp becomes timeHelpMessage and textTimeMachineTitle above becomes
        // timeHelpTitle. textLaserBlastMaxUsage has no alias.
        StringConstants.textTimeMachineHelp = "Aliens have mastered space and time, you can use a time machine to speed up the process by press the time button (top right).";
        StringConstants.textLaserBlastMaxUsage = "Laser Blast max usage reached.";

        // textRecentlyUsedOn is copied into beforeCountryText, textAbilityOnCountry and
        // textEventOnCountry; textRecentlyUsed into activatedSuffix, activatedText and
        // textAbilityGlobal; textPreviouslyUsed into textQa. textDays is copied four times, into
        // cooldownSuffix, daysSuffix, movesLabel and textRa.
        StringConstants.textRecentlyUsedOn= "was recently used on";
        StringConstants.textRecentlyUsed = "was recently used";
        StringConstants.textPreviouslyUsed = "was previously used";
        StringConstants.textDays = "Days";

        // Each ability's name and description are copied as a pair. textThunderStorms feeds
        // thunderStormsTitle, and textEarthquake feeds both earthquakeTitle and textEarthQuake,
        // names that differ only by the capital Q. The Recent messages for storms, earthquakes and
        // airstrikes have no alias.
        StringConstants.textThunderStorms = "Artificial thunder storms";
        StringConstants.textThunderStormsDescription = "Creates artificial thunderstorms that has the ability of targeting humanoids with lighting bolts.";
        StringConstants.textThunderStormsRecent = "Artificial thunder storm was created recently";

        StringConstants.textEarthquake = "Artificial earth quake";
        StringConstants.textEarthquakeDescription = "Uses deep sound effect to create an earth quake on the selected country devastating hospitals and claiming souls in the process. Also effects neighboring countries with less intensity.";
        StringConstants.textEarthquakeRecent = "Artificial earth quake was created recently.";

        // textBankHack becomes quantumBankHackTitle, textResistanceAlteration
        // resistanceAlterationTitle, textInfrastructureBreakdown infrastructureAssassinationName,
        // textEmp empName, textCommandReset resetTitle and textHeadlessChicken
        // headlessChickenName, each with its Description partner.
        StringConstants.textBankHack = "Quantum bank hack";
        StringConstants.textBankHackDescription = "Use quantum computers to break human encryption, hack banks and delete accounts, ruining medical & media capabilities.";
        StringConstants.textResistanceAlteration = "Resistance alteration";
        StringConstants.textResistanceAlterationDescription = "Beams the selected country to alter the humanoids ability to resist the pathogen, lowers the resistance the selected country and pauses resistance gains for a short period of time. Also effects countries that are close with less strength.";
        StringConstants.textInfrastructureBreakdown = "Infrastructure breakdown";
        StringConstants.textInfrastructureBreakdownDescription = "Targets water treatment planets, dams & various facilities globally.";
        StringConstants.textEmp = "EMP";
        StringConstants.textEmpDescription = "Blast the selected area with electromagnetic pulse frying electrical grids & computer chips.";
        StringConstants.textCommandReset = "Command Reset";
        StringConstants.textCommandResetDescription = "Sends a command to all currently active alien crafted pathogens that tells them to cease functioning.";
        StringConstants.textHeadlessChicken = "Headless Chicken";
        StringConstants.textHeadlessChickenDescription = "Assassinates the leaders of a selected country. This sends the country into chaos devastating research capabilities.";
        // textAirstrike becomes airStrikeTitle, textBiobomb bioBombTitle, textLaserBlast
        // laserStrikeName, textBurnout burnoutTitle, textFear fearName, textOppositeWorld
        // oppositeWorldsName, textBombardment bigBombTitle, textHumanWarfare humanWarfareName and
        // textTargetResources targetResourcesTitle, each with its Description partner. The alias
        // suffix varies between Title and Name, but both hold the short name.
        StringConstants.textAirstrike = "Airstrike";
        StringConstants.textAirstrikeDescription = "Drop bombs on random countries killing parts of the population infected or not. Beware, sometimes fleets don't respond.";
        StringConstants.textAirstrikeRecent = "Airstrike was called recently";
        StringConstants.textBiobomb = "Biobomb";
        StringConstants.textBiobombDescription = "Drops a biobomb on the selected country disabling resistance against the pathogen.";
        StringConstants.textLaserBlast = "Laser Blast";
        StringConstants.textLaserBlastDescription = "Call down a death beam on a selected country killing humanoids off. Can only be used a certain number of times per attack.";
        StringConstants.textBurnout = "Burnout";
        StringConstants.textBurnoutDescription = "Greatly increase deadliness on all the infected but greatly decrease survivability of pathogen.";
        StringConstants.textFear = "Fear";
        StringConstants.textFearDescription = "The presence of the gigantic mothership hovering over a selected area increases migration distracts people from the pathogens awareness.";
        StringConstants.textOppositeWorld = "Opposite world";
        StringConstants.textOppositeWorldDescription = "Meddle with space time on the planet, reverse infections and resistance gains.";
        StringConstants.textBombardment = "Bombardment";
        StringConstants.textBombardmentDescription = "Mothership hovers over the selected area and bombards it distracting the population from the real issue of the pathogen. Stops energy generation while in use.";
        StringConstants.textHumanWarfare = "Human warfare";
        StringConstants.textHumanWarfareDescription = "Humanoids wage war against each other. This reduces awareness of the pathogen and decreases medical and scientific ability of the selected country.";
        StringConstants.textTargetResources = "Target resources";
        StringConstants.textTargetResourcesDescription = "The fleet suck up humanoid resources such as oil & minerals generating energy.";

        /*
         *  Bacteria Traits & abilities
          */

         StringConstants.textSurge= "Surge";
         // textSurge becomes surgeTitle, textImmuneAvoidance immuneSystemAvoidanceName,
         // textConcentrationGradients concentrationGradientsTitle and textAtmosphericIsolation
         // atmosphericIsolationTitle, each with its Description partner.
         StringConstants.textSurgeDescription = "Bacteria replicates like a virus greatly increasing infectability.";
         StringConstants.textImmuneAvoidance = "Immune System avoidance";
         StringConstants.textImmuneAvoidanceDescription = "Pathogen avoids bodies natural defence systems. Natural resistance is lowered on all areas.";
         StringConstants.textConcentrationGradients = "Concentration gradients";
         StringConstants.textConcentrationGradientsDescription = "Bacteria produce energy using concentration gradients, reduces the cost of using abilities";
         StringConstants.textAtmosphericIsolation = "Atmospheric isolation";
         StringConstants.textAtmosphericIsolationDescription = "Aid the bacteria by creating extreme weather patterns killing off other pathogens";

        /*
         *  Virus  Traits & abilities
         */

         StringConstants.textFactoryOverdrive = "Host cell factory overdrive";
         // textFactoryOverdrive becomes hostCellFactoryOverdriveName, textSacrifice
         // sacrificeTitle, textImmuneConfusion immuneSystemConfusionName, textViralLibido
         // viralLibidoName, textBacteriophages bacteriophagesTitle and textKillSwitch
         // hiddenKillSwitchName. textBacteriophagesRecent becomes bacteriophagesMessage.
         StringConstants.textFactoryOverdriveDescription = "Increases the output of virus replication in the host cell increasing infectability for a short period of time but also increasing exposure.";
         StringConstants.textSacrifice = "Sacrifice";
         StringConstants.textSacrificeDescription = "Instruct pathogens in the selected country to overrun the victims body killing of a significant portion of the infected but uninfecting the country. Also reduces resistance in the selected country.";
         StringConstants.textImmuneConfusion = "Immune System confusion";
         StringConstants.textImmuneConfusionDescription = "Natural resistance gains on all infected areas are stopped.";
         StringConstants.textViralLibido = "Viral Libido";
         StringConstants.textViralLibidoDescription = "All of infected victims have increased libido, increases the spread speed of the virus.";
         StringConstants.textBacteriophages = "Bacteriophages";
         StringConstants.textBacteriophagesDescription = "Virus becomes semi bacterium like increasing cold and heat resistance.";
         StringConstants.textBacteriophagesRecent = "Bacteriophages was activated recently increasing the viruses heat and cold resistance";
         StringConstants.textKillSwitch = "Hidden kill switch";
         StringConstants.textKillSwitchDescription = "Reprogram the kill-switch. Reduce all cure research.";
         // The lines from here to the end of the block become miniFactoryName, killingMachineName,
         // robotsZombiesTitle, targetTransportName and driftName, each with its Description
         // partner.
         StringConstants.textMiniFactories = "Mini factories";
         StringConstants.textMiniFactoriesDescription = "Nanobots maintain mini-factories inside the host. Increase energy gained but also increase exposure.";
         StringConstants.textKillingMachine = "Killing machine";
         StringConstants.textKillingMachineDescription = "Nanobots build weapons inside their hosts, greatly increases the deadliness.";
         StringConstants.textRobotZombie = "Robot Zombie";
         StringConstants.textRobotZombieDescription = "Nanobots take control of human hosts and get them to spread the disease, colleagues are unaware.";
         StringConstants.textTargetTransport = "Target Transport";
         StringConstants.textTargetTransportDescription = "Make all aeroplanes and boats vanish on the map using quantum phase technology. Also stops transport for a period of time.";
         StringConstants.textDrift = "Drift";
         // The N in the Drift description is a letter in the text; nothing in this method puts a
         // number in its place, so the sentence is stored and shown with N as written.
         StringConstants.textDriftDescription = "Select a country and command N% the pathogens to drift to the next selected area. N% = number of enemy pathogens in the next selected country. Enemy pathogens will be replaced. Part of the population will die in the original country.";

        /*
         *  Mothership traits and abilities
         */

         StringConstants.textMothershipGenerators = "Mothership generators";
         // None of the mothership generator, cell, soul, leech or power-cable traits is copied
         // below. textPlanetBomb and its description become planetBombTitle and
         // planetBombDescription.
         StringConstants.textMothershipGeneratorsDescription = "Mothership's antimatter generators produce energy, also used for charging up the boosters.";
         StringConstants.textMothershipBooster = "Mothership Booster";
         StringConstants.textMothershipBoosterDescription = "Mothership produces energy faster but only for a short time period.";
         StringConstants.textCellEnergy = "Cell energy";
         StringConstants.textCellEnergyDescription = "Each humanoid infected has the potential to generate a little energy but the pathogen is slightly less effective.";
         StringConstants.textCellExposure = "Cell Exposure";
         StringConstants.textCellExposureDescription = "Each humanoid infected has increased energy generation, increases awareness & exposure.";
         StringConstants.textSoulWork = "Soul Work";
         StringConstants.textSoulWorkDescription = "Get human souls to work for the fleet in their space factories generating energy as each soul is collected.";
         StringConstants.textStarSouls = "Star Souls";
         StringConstants.textStarSoulsDescription = "Harvest humanoid souls in remote areas to increase energy, increases awareness on country harvested.";
         StringConstants.textLeech = "Leech";
         StringConstants.textLeechDescription = "Countries that are not infected by the pathogen generate power, this increases awareness globally each day it's active.";
         StringConstants.textPowerCables = "Space power cables";
         StringConstants.textPowerCablesDescription = "Attaches space power cables down to central grids, this increases awareness globally each day it's active.";
         StringConstants.textPlanetBomb = "Planet Bomb";
         StringConstants.textPlanetBombDescription = "Planet bombs are used to destroy whole continents, you can find them on the abilities panel. If you use a planet bomb the challenge are disabled while in use.";
         // textYouHave and textPlanetBombsLeft become planetBombsLeftPrefix and
         // planetBombsLeftSuffix, and neither has a space at its edges. With a count of 2 and
         // single spaces added on both sides, the pieces read "You have 2 planet bombs left."
         StringConstants.textYouHave = "You have";
         StringConstants.textPlanetBombsLeft = "planet bombs left.";

        /*
         *  Abduction Ship traits and abilities
         */
         StringConstants.textControl = "Control";
         // None of the abduction-ship traits and abilities in this block is copied below. The
         // durations and percentages in their descriptions, such as 15 days, 10 days and 90 and 60
         // percent, are fixed text.
         StringConstants.textControlDescription = "Fill enemies selected counties media with propaganda about the outside world being a dangerous place, reduces emigration.";
         StringConstants.textTravelBug = "Travel Bug";
         StringConstants.textTravelBugDescription = "Pathogen makes people claustrophobic, makes them want to explore and go outside. Increases migration on infected countries.";
         StringConstants.textInvisibleBorder = "Invisible Border";
         StringConstants.textInvisibleBorderDescription = "Surround a country with a border stopping all migration for 15 days.";
         StringConstants.textManufactureWar = "Manufacture War";
         StringConstants.textManufactureWarDescription = "Though deceit, lies, manipulation and control of the leaders, your infected countries declare war against each other randomly.";
         StringConstants.textCellDeath = "Cell Death";
         StringConstants.textCellDeathDescription = "Select a country which is over 90% infected, kills off 60% of the infected population and make the country uninfected, gives you energy.";
         StringConstants.textTargetedAirstrike = "Targeted airstrike";
         StringConstants.textTargetedAirstrikeDescription = "Air strikes random enemy countries and kills off large portions of their infected populations.";
         StringConstants.textDisabler = "Disabler";
         StringConstants.textDisablerDescription = "Disable your enemies fleet for 15 days stopping them from using abilities.";
         StringConstants.textMothershipEmp = "Mothership EMP";
         StringConstants.textMothershipEmpDescription = "Fire an EMP at your enemies mothership disabling energy generation for 10 days.";
         StringConstants.textPlagueStrike = "Plague Strike";
         StringConstants.textPlagueStrikeDescription = "Send an abduction ship to a random country infected or not.";

        /*
         * Multicell Pathogen Descriptions
         */


         StringConstants.textViralHooks = "Viral Hooks";
         // textViralHooks becomes viralHooksName and textCellularInjection cellularInjectionName,
         // each with its Description partner.
         StringConstants.textViralHooksDescription = "Virus uses newly created hooks to latch onto surfaces securely. Increases water and air infectability";
         StringConstants.textCellularInjection = "Cellular Injection";
         StringConstants.textCellularInjectionDescription = "Virus lands on the host cell and injects DNA into it commanding it to produces more viruses";



        /*
         *  Reverse Evolution
         */

         StringConstants.textArchaeanEon = "Archaean Eon";
         // textArchaeanEon becomes archaeanEonTitle and textChaos chaosName, each with its
         // Description partner. textChaosRandomized becomes chaosInfectionNotice and
         // textChaosActive chaosBoostNotice. textNaturalSurvivor becomes naturalSurvivorTitle.
         StringConstants.textArchaeanEonDescription = "Decrease the percentage chance areas will begin cure research and increase virus deadliness";
         StringConstants.textChaos = "Chaos";
         StringConstants.textChaosDescription = "Increases virus spontaneous existence, randomly increase infection and deadliness for a short period of time also has a small chance to infect new countries randomly.";
         StringConstants.textChaosRandomized = "Chaos trait recently randomized the virus in a humanoid.";
         StringConstants.textChaosActive = "Chaos trait is active increasing infectability and deadliness.";
         StringConstants.textNaturalSurvivor = "Natural survivor";
         StringConstants.textNaturalSurvivorDescription = "Bacteria can survive in extremely hazardous conditions increasing the heat and cold resistance.";

         // textTuberculosis becomes tuberculosisLikeName, textAncientResistance
         // ancientResistanceTitle, textPlasmaMembrane plasmaMembraneTitle, textMutualists
         // mutualistsName, textLabSabotage labSabotageName, textMetalVsNature metalVsNatureName,
         // textEnergyPools energyPoolsTitle and textAddedArms addedArmsTitle, each with its
         // Description partner.
         StringConstants.textTuberculosis = "Tuberculosis";
         StringConstants.textTuberculosisDescription= "Airborne bacterial infection.";
         StringConstants.textAncientResistance = "Ancient Resistance";
         StringConstants.textAncientResistanceDescription = "Bacteria within the victims never ages increasing the presence of the Bacteria but decreasing it's complexity and deadliness.";
         StringConstants.textPlasmaMembrane = "Plasma membrane";
         StringConstants.textPlasmaMembraneDescription = "Bacteria has a plasma membrane decreasing the detectability and increasing resistance.";
         StringConstants.textMutualists = "Mutualists";
         StringConstants.textMutualistsDescription = "Bactria gets human pathogens to aid it with energy, increases energy generation but increasing detectability.";
         StringConstants.textLabSabotage = "Lab sabotage";
         StringConstants.textLabSabotageDescription = "Nanobots target scientists in order to slow down research.";
         StringConstants.textMetalVsNature = "Metal vs. Nature";
         StringConstants.textMetalVsNatureDescription = "Increases natural resistance and increases deadliness";
         StringConstants.textEnergyPools = "Energy Pools";
         StringConstants.textEnergyPoolsDescription = "Nanobots increase the energy drop rates by signalling with each other and the fleet.";
         StringConstants.textAddedArms = "Added Arms";
         StringConstants.textAddedArmsDescription = "Extra arms are added to the nanobots, increases the pathogens effectiveness";
         // textNanoAssembly begins with a space, which is part of the String and is copied
         // unchanged into nanoAssemblyTitle; any comparison against this value or layout of it
         // includes that space.
         StringConstants.textNanoAssembly = " Nano-assembly";
         StringConstants.textNanoAssemblyDescription = "Nanobots can reassemble themselves increasing survivability.";
         // textStrangeQuarks becomes strangeQuarksName, textQuantumMomentum quantumMomentumTitle,
         // textAtomicAlteration atomicAlterationTitle, textFocusPhotons focusPhotonsTitle,
         // textPanic panicTitle, textSecondInfection secondInfectionTitle, textBendPhysics
         // bendPhysicsTitle, textEnergyBurst energyBurstName and textEmotionalPhysics
         // emotionalPhysicsName, each with its Description partner. textOncePerRun becomes
         // secondInfectionUsedMessage.
         StringConstants.textStrangeQuarks = "Strange quarks";
         StringConstants.textStrangeQuarksDescription = "Increases energy gained per percentage of population infected.";
         StringConstants.textQuantumMomentum = "Quantum momentum";
         StringConstants.textQuantumMomentumDescription = "Increase the infection rate per percentage of population infected.";
         StringConstants.textAtomicAlteration = "Atomic alteration";
         StringConstants.textAtomicAlterationDescription = "Modifies the constant of the higgs field locally on the pathogen, reverse research temporarily";
         StringConstants.textFocusPhotons = "Focus photons";
         StringConstants.textFocusPhotonsDescription = "Quantum pathogens focus photons to create random sparks of destruction.";
         StringConstants.textPanic = "Panic";
         StringConstants.textPanicDescription = "Increases migration dramatically while not effecting awareness.";
         StringConstants.textSecondInfection = "Second infection";
         StringConstants.textSecondInfectionDescription = "Gaarg sends another abduction craft down to infect a selected country. Can only be used once per game.";
         StringConstants.textOncePerRun = "You can only use this once per run.";
         StringConstants.textBendPhysics = "Bend physics";
         StringConstants.textBendPhysicsDescription = "Mass amounts of quantum pathogens are capable of bending the laws of space and time to devastate research in random countries.";
         StringConstants.textEnergyBurst = "Energy burst";
         StringConstants.textEnergyBurstDescription = "Increases energy gained greatly and reverses infection temporarily.";
         StringConstants.textEmotionalPhysics = "Emotional physics";
         StringConstants.textEmotionalPhysicsDescription = "Bend the laws of conscious emotional entities confusing the infected. Increases deadliness and infect-ability while decreasing awareness temporarily.";


        /*
         * Drug resistance added levels.
          */

         StringConstants.textCoughing = "Coughing";
         StringConstants.textCoughingDescription = "Pathogen multiplies in lungs irritating them, causes lungs to expel pathogens, increases spreadability.";
         StringConstants.textAsthma = "Asthma";
         StringConstants.textAsthmaDescription = "Airways persistently inflamed by pathogens, occasionally spasm, causing wheezing and shortness of breath. Combat-able with nebulizers in developed countries.";
         StringConstants.textBronchitis = "Bronchitis";
         StringConstants.textBronchitisDescription = "Difficulty breathing and a hacking cough that produces phlegm";
         StringConstants.textCold = "Cold";
         StringConstants.textColdDescription = "The common cold, including chest cold and head cold, thrives in colder climates.";
         StringConstants.textFlu = "Flu";
         StringConstants.textFluDescription = "Fever, headache and muscle soreness.";
         StringConstants.textObstructivePulmonary = "Obstructive pulmonary";
         StringConstants.textObstructivePulmonaryDescription = "Airways may become partly blocked from swelling or mucus. This makes it more difficult to breathe.";
         StringConstants.textCysticFibrosis = "Cystic Fibrosis";
         StringConstants.textCysticFibrosisDescription = "Causes mucus to become sticky and thick, causes additional issues with nutrition, digestion and growth.";
         StringConstants.textTrappedBreath = "Trapped Breath";
         StringConstants.textTrappedBreathDescription = "Instructs pathogens to swell airways to the lungs, results in death by asphyxiation.";
         StringConstants.textHeatShockProteins = "Heat Shock Proteins";
         StringConstants.textHeatShockProteinsDescription = "Increases the heat resistance of pathogen.";
         StringConstants.textInsulation = "Insulation";
         StringConstants.textInsulationDescription = "Increases cold resistance of pathogen.";
         // textDrugEvolution1 becomes drugEvolution1Name, but textDrugEvolution2 becomes
         // drugEvolutionTitle and drugEvolutionDescription, with no number in the alias. The
         // remaining lines of this block become temperedEvolutionName, contaminateWaterName,
         // dnaInjectionName, fakeActionsTitle, complexity1Name and complexity2Name.
         StringConstants.textDrugEvolution1 = "Drug Evolution 1";
         StringConstants.textDrugEvolution1Description = "Allows pathogen genome to have atomic randomness in replication, though natural selection the pathogen develops a resistance to type one drugs. Also increases natural resistance.";
         StringConstants.textDrugEvolution2 = "Drug Evolution 2";
         StringConstants.textDrugEvolution2Description = "Radiation is exposed to the pathogen increasing the randomness of the next replication, heightened natural selection, higher resistance to stronger drugs & natural resistance.";
         StringConstants.textTemperedEvolution = "Tempered Evolution";
         StringConstants.textTemperedEvolutionDescription = "Cures several human pathogen threats in order to enable its pathogen to spread faster.";
         StringConstants.textContaminateWater = "Contaminate Water";
         StringConstants.textContaminateWaterDescription = "Pathogen is capable of resisting water treatment plants.";
         StringConstants.textDnaInjection = "DNA injection";
         StringConstants.textDnaInjectionDescription = "The pathogen is injected with multitudes of useless DNA increasing complexity which in turn slows down research speed.";
         StringConstants.textFakeActions = "Fake Actions";
         StringConstants.textFakeActionsDescription = "In order to slow down research and confuse doctors and scientists the pathogen performs routines of fake actions.";
         StringConstants.textComplexityOne = "Complexity One";
         StringConstants.textComplexityOneDescription = "Purposely propagates pathogens on the ships for complexity, then mix them with active pathogens. Increases natural resistance.";
         StringConstants.textComplexityTwo = "Complexity Two";
         StringConstants.textComplexityTwoDescription = "Increased selective breeding on the ships, increases the natural resistance and knocks off some research time globally.";

        /*
         * Cardiovascular Circulatory System added levels.
          */
         StringConstants.textHypertension = "Hypertension";
         // textHypertension becomes hypertensionName, textAbnormalHeartRhythms
         // abnormalHeartRhythmsTitle, textHeartDisease heartDiseaseName and textHeartAttack
         // heartAttackTitle, each with its Description partner.
         StringConstants.textHypertensionDescription = "High blood pressure.";
         StringConstants.textAbnormalHeartRhythms = "Abnormal Heart Rhythms";
         StringConstants.textAbnormalHeartRhythmsDescription = "Pathogen creates abnormal hearth rhythms within the victims.";
         StringConstants.textHeartDisease = "Heart disease";
         StringConstants.textHeartDiseaseDescription = "Narrowed or blocked blood vessels that effect the heart. Can lead too chest pains, fatigue, and death.";
         StringConstants.textHeartAttack = "Heart Attack";
         StringConstants.textHeartAttackDescription = "Fatal occurrence of coronary thrombosis, typically resulting in the death of part of a heart muscle.";

        /*
         *  Central Nervous System added levels.
          */
         StringConstants.textMultipleSclerosis = "Multiple Sclerosis";
         // textMultipleSclerosis becomes multipleSclerosisName, textFatigue fatigueTitle,
         // textHeadaches headachesTitle, textMigraines migrainesName, textEpilepsy epilepsyTitle,
         // textBrainLesions brainLesionsTitle, textMeningitis meningitisName, textBrainAttack
         // brainAttackTitle and textCloudedThought cloudedThoughtName, each with its Description
         // partner.
         StringConstants.textMultipleSclerosisDescription = "Affects the brain and spinal cord. Symptoms include weakness, tingling, numbness, and blurred vision, muscle stiffness.";
         StringConstants.textFatigue = "Fatigue";
         StringConstants.textFatigueDescription = "Daily lack of energy; unusual or excessive whole-body tiredness not relieved by sleep.";
         StringConstants.textHeadaches = "Headaches";
         StringConstants.textHeadachesDescription = "Painful feeling in the head. Increases complexity.";
         StringConstants.textMigraines = "Migraines";
         StringConstants.textMigrainesDescription = "Pounding headache, nausea, vomiting, and light sensitivity.";
         StringConstants.textEpilepsy = "Epilepsy";
         StringConstants.textEpilepsyDescription = "Recurrent seizures resulting in physical danger.";
         StringConstants.textBrainLesions = "Brain Lesions";
         StringConstants.textBrainLesionsDescription = "An area of injury or disease within the brain";
         StringConstants.textMeningitis = "Meningitis";
         StringConstants.textMeningitisDescription = "Acute inflammation of the protective membranes covering the brain and spinal cord.";
         StringConstants.textBrainAttack = "Brain Attack";
         StringConstants.textBrainAttackDescription = "Pathogens are instructed to focus all effects on shutting the lifeforms brain down.";
         StringConstants.textCloudedThought = "Clouded Thought";
         StringConstants.textCloudedThoughtDescription = "Pathogens scramble information that neurons emit making it difficult to focus. Slows research down.";

        /*
         * Digestive System added levels.
          */
         StringConstants.textDiarrhoea = "Diarrhoea";
         // textDiarrhoea becomes diarrhoeaName, textDehydration dehydrationName, textVomiting
         // vomitingName, textWeightLoss rapidWeightLossTitle, textGallstones gallstonesTitle,
         // textCeliacDisease celiacDiseaseTitle, textPepticUlcers pepticUlcersTitle and
         // textDisableStomach disableStomachName, each with its Description partner.
         StringConstants.textDiarrhoeaDescription = "A condition in which feces are discharged from the bowels frequently and in a liquid form.";
         StringConstants.textDehydration = "Dehydration";
         StringConstants.textDehydrationDescription = "Dehydration is a condition that occurs when the loss of body fluids, mostly water, exceeds the amount that is taken in.";
         StringConstants.textVomiting = "Vomiting";
         StringConstants.textVomitingDescription = "Recently digested food is expelled though the mouth of the victim.";
         StringConstants.textWeightLoss = "Rapid weight loss";
         StringConstants.textWeightLossDescription = "Pathogen takes victims appetite away.";
         StringConstants.textGallstones = "Gallstones";
         StringConstants.textGallstonesDescription = "Gallstones are pieces of solid material that form in the gallbladder.";
         StringConstants.textCeliacDisease = "Celiac disease";
         StringConstants.textCeliacDiseaseDescription = "Problem with digesting gluten, a protein in foods like bread, crackers, and pasta, affecting the absorption of nutrients.";
         StringConstants.textPepticUlcers = "Peptic ulcers";
         StringConstants.textPepticUlcersDescription = "Holes or breaks in the protective lining of the stomach.";
         StringConstants.textDisableStomach = "Disable Stomach";
         StringConstants.textDisableStomachDescription = "Continued assault on the digestive system makes it unable to digest food, victims stave to death.";

        /*
         * Mosquitoes Fur spreading abilities added.
         */

        StringConstants.textRats = "Rats";
        // textRats becomes ratsName, textCatsDogs catsAndDogsTitle and textMosquitoes
        // mosquitosName, each with its Description partner. The news line textNewsCatsDogs is a
        // separate field and goes to textAmericaCatsAndDogs instead.
        StringConstants.textRatsDescription = "Pathogen can spread via rats.";
        StringConstants.textCatsDogs = "Cats & Dogs";
        StringConstants.textCatsDogsDescription = "Pathogen can survive in the fur of household cats & dogs.";
        StringConstants.textMosquitoes = "Mosquitoes";
        StringConstants.textMosquitoesDescription = "Mosquitoes help carry pathogen to victims, very noticeable.";


        // textDevolution becomes humanoidDevolutionName, textRabies rabiesTitle and textPlants
        // plantsTitle, each with its Description partner.
        StringConstants.textDevolution = "Humanoid devolution";
        StringConstants.textDevolutionDescription = "Pathogen warps the DNA of some of the victims causing them to act like animals.";
        StringConstants.textRabies = "Rabies";
        StringConstants.textRabiesDescription = "Causes madness and convulsions in mammals increasing deadlines of the pathogen.";
        StringConstants.textPlants = "Plants";
        StringConstants.textPlantsDescription = "Allows the pathogen to survive temporarily on plant life allowing it to spread further";

        // textToxicSeas becomes toxicSeasName, a different field from the news line
        // textNewsToxicSeas. textMadFish becomes madFishDiseaseName, textFeral feralTitle and
        // textProtectiveLayers protectiveLayersTitle, each with its Description partner.
        StringConstants.textToxicSeas = "Toxic Seas";
        StringConstants.textToxicSeasDescription = "Pollute the seas making fish toxic to eat for humans.";
        StringConstants.textMadFish = "Mad Fish disease";
        StringConstants.textMadFishDescription = "Fish to act strangely and lose control of their ability to do normal things, such as swim. Effects some humanoids on consumption.";
        StringConstants.textFeral = "Feral";
        StringConstants.textFeralDescription = "Warp the infected lifeforms hormones causing chemical imbalance increasing emotions and urges, helps decrease awareness of the pathogen and increase the natural resistance.";
        StringConstants.textProtectiveLayers = "Protective layers";
        StringConstants.textProtectiveLayersDescription = "Increases cold and heat protection for the pathogen.";


        /* Complexity Rules */
         StringConstants.textEarInfection = "Ear Infection";
         // textEarInfection becomes earInfectionTitle, textVertigo vertigoName, textPancreatitis
         // pancreatitisTitle, textKidneyFailure kidneyFailureName and textStroke strokeName, each
         // with its Description partner.
         StringConstants.textEarInfectionDescription = "Pathogen spreads to the ear and causes inflammation";
         StringConstants.textVertigo = "Vertigo";
         StringConstants.textVertigoDescription= "Victim feels as if there surroundings are moving leads too trips and falls.";
         StringConstants.textPancreatitis = "Pancreatitis";
         StringConstants.textPancreatitisDescription = "Pancreatitis is a disease in which the pancreas becomes inflamed.";
         StringConstants.textKidneyFailure = "Kidney Failure";
         StringConstants.textKidneyFailureDescription = "A condition in which the kidneys lose the ability to remove waste and balance fluids.";
         StringConstants.textStroke = "Stroke";
         StringConstants.textStrokeDescription = "Damage to the brain from interruption of its blood supply.";

        /* Cure Rules. */

        StringConstants.textCatInHat = "Cat in Hat";
        // textCatInHat becomes catInTheHatTitle and textDepression depressionName, each with its
        // Description partner.
        StringConstants.textCatInHatDescription = "Using the experimental luck generator this trait increases or decreases pathogen stats randomly when activated.";
        StringConstants.textDepression = "Depression";
        StringConstants.textDepressionDescription = "Low state of mood causes some individuals move to another area, increases migration in infected areas.";

        /*
         * Easter Eggs
          */

        StringConstants.textNewEmpireCrusher = "New Empire Crusher";
        // None of the six easter-egg names or descriptions in this block is copied below.
        StringConstants.textNewEmpireCrusherDescription = "You claimed the United States of America before any other country in the area. Grants you minor spread speed bonus when activated.";
        StringConstants.textOldEmpireCrusher = "Old Empire Crusher";
        StringConstants.textOldEmpireCrusherDescription = "You claimed England before any other country in the area. Slows down research in all countries by a tiny bit when activated.";

        StringConstants.textSoulBirth = "Soul Birth";
        StringConstants.textSoulBirthDescription = "You cleared the cradle of life somewhere around DR Congo before any other country. Slows down resistance gains by a small portion when activated.";

        StringConstants.textEnergizeInfected = "Energize Infected";
        StringConstants.textEnergizeInfectedDescription = "You found an energy loophole. Increases energy generation by a small fraction when activated.";

        StringConstants.textRocking70s = "Rocking 70s";
        StringConstants.textRocking70sDescription = "You somehow managed to go back in time to the 1970s. Decreases the amount of awareness areas can gain by a small bit when activated.";

        StringConstants.textTheMover = "The Mover";
        StringConstants.textTheMoverDescription = "A country is experiencing record breaking migration rates because of the alien efforts. Increases migration by a small amount when activated.";



        /*
         * Names read by the screens and the game, each set from the text it shows.
         */

        StringConstants.BACTERIA_DOMINANT = StringConstants.textBacteria;
        // Apart from the textMusic line, every line from here copies a reference: the target gets
        // the same String object its source holds right now, and nothing links the two afterwards.
        // Had textBacteria been reassigned after the line above, BACTERIA_DOMINANT would still
        // hold "Bacteria". The lines are sorted by target name, upper-case names first.
        StringConstants.DEFAULT_EVENT_FIRST = StringConstants.textNewsTitanic;
        StringConstants.DEFAULT_EVENT_SECOND = StringConstants.textNewsHeadBanging;
        // Except for texte9, textf9, textg9, texth9, textK8, textL8 and textM8, every source read
        // in this part is assigned earlier in the method, so the copies do not depend on one
        // another's order.
        StringConstants.DEFAULT_REGION_NAME = StringConstants.textPreviousArea;
        StringConstants.DRUG_RESISTANCE_MESSAGE = StringConstants.textNewsAfricaDrugResistant;
        StringConstants.EIGHTH_INITIAL_EVENT = StringConstants.textNewsBigBrother;
        StringConstants.ELEVENTH_INITIAL_EVENT = StringConstants.textNewsWhiteBat;
        StringConstants.EVENT_DEATH_THRESHOLD = StringConstants.textWarningListNews;
        StringConstants.EVENT_HIGH_DEADLINESS = StringConstants.textPathogenDangerousNews;
        StringConstants.FIFTEENTH_INITIAL_EVENT = StringConstants.textNewsAfricaEconomy;
        StringConstants.FIFTH_INITIAL_EVENT = StringConstants.textNewsAfricaPopulation;
        StringConstants.FIRST_INITIAL_EVENT = StringConstants.textNewsUganda;
        StringConstants.FIRST_RANDOM_MESSAGE = StringConstants.textNewsGhanaHit;
        StringConstants.FOURTEENTH_INITIAL_EVENT = StringConstants.textNewsBeatsOfAfrica;
        StringConstants.FOURTH_INITIAL_EVENT = StringConstants.textNewsAfricaInfluence;
        StringConstants.FOURTH_RANDOM_MESSAGE = StringConstants.textNewsAlgeriaHit;
        // The three locked-area fields copy their pieces together, so all three reflect the same
        // loadStrings call.
        StringConstants.LOCKED_AREA_MESSAGE_PREFIX = StringConstants.textMustReapPercent;
        StringConstants.LOCKED_AREA_MESSAGE_SUFFIX = StringConstants.textBeforePlayArea;
        StringConstants.LOCKED_AREA_TITLE = StringConstants.textAreaLocked;
        StringConstants.LOW_HUMIDITY_EVENT = StringConstants.textNewsDesertRacing;
        StringConstants.MINOR_EVENT = StringConstants.textNewsVuvuzela;
        StringConstants.NANOBOT_DOMINANT = StringConstants.textNanobots;
        StringConstants.NINTH_INITIAL_EVENT = StringConstants.textNewsAfricanLands;
        StringConstants.NO_DOMINANT_PATHOGEN = StringConstants.textNone;
        StringConstants.NO_SINGLE_DOMINANT_PATHOGEN = StringConstants.textUnknownLabel;
        StringConstants.OUTBREAK_EVENT = StringConstants.textNewsReligiousKillings;
        StringConstants.PHASE_ONE_ACTIVE_MESSAGE = StringConstants.textNewsMosquitoSpread;
        StringConstants.PHASE_ONE_INACTIVE_MESSAGE = StringConstants.textNewsAfricaNewPathogen;
        StringConstants.PHASE_THREE_ACTIVE_MESSAGE = StringConstants.textNewsAfricaHealthCare;
        StringConstants.PHASE_THREE_INACTIVE_MESSAGE = StringConstants.textNewsInternationalResearch;
        StringConstants.PHASE_TWO_ACTIVE_MESSAGE = StringConstants.textNewsAfricaFamine;
        StringConstants.PHASE_TWO_INACTIVE_MESSAGE = StringConstants.textNewsAfricaAid;
        StringConstants.QUICK_SPREAD_EVENT = StringConstants.textNewsTribalGathering;
        StringConstants.SECOND_INITIAL_EVENT = StringConstants.textNewsZimbabweLion;
        StringConstants.SECOND_RANDOM_MESSAGE = StringConstants.textNewsKenyaHit;
        StringConstants.SEVENTEENTH_INITIAL_EVENT = StringConstants.textNewsSomaliWitch;
        StringConstants.SEVENTH_INITIAL_EVENT = StringConstants.textNewsAirbnb;
        StringConstants.SIXTEENTH_INITIAL_EVENT = StringConstants.textNewsSomaliaPirates;
        StringConstants.SIXTH_INITIAL_EVENT = StringConstants.textNewsLionPopulation;
        StringConstants.TENTH_INITIAL_EVENT = StringConstants.textNewsOasisGig;
        StringConstants.THIRD_INITIAL_EVENT = StringConstants.textNewsNigerianMinister;
        StringConstants.THIRD_RANDOM_MESSAGE = StringConstants.textNewsMaliHit;
        StringConstants.THIRTEENTH_INITIAL_EVENT = StringConstants.textNewsLionKing;
        StringConstants.TWELFTH_INITIAL_EVENT = StringConstants.textNewsBlackRhino;
        StringConstants.VIRUS_DOMINANT = StringConstants.textVirus;
        StringConstants.abductionAfterCountry = StringConstants.textClaims;
        // abductionBeforeCountry copies textIn only after all three assignments of that field
        // above have run, so it gets the last one.
        StringConstants.abductionBeforeCountry = StringConstants.textIn;
        StringConstants.abductionClosing = StringConstants.textAbductedNews;
        StringConstants.abductionDetail1 = StringConstants.textHe;
        StringConstants.abductionDetail2 = StringConstants.textShe;
        StringConstants.abductionOpening1 = StringConstants.textTrustworthyDoctor;
        StringConstants.abductionOpening10 = StringConstants.textHungryModel;
        StringConstants.abductionOpening2 = StringConstants.textSuccessfulTeacher;
        StringConstants.abductionOpening3 = StringConstants.textHonestPolitician;
        StringConstants.abductionOpening4 = StringConstants.textFamousScientist;
        StringConstants.abductionOpening5 = StringConstants.textTruthfulAlcoholic;
        StringConstants.abductionOpening6 = StringConstants.textStrugglingActor;
        StringConstants.abductionOpening7 = StringConstants.textDyslexiaProgrammer;
        StringConstants.abductionOpening8 = StringConstants.textCreativeAuthor;
        StringConstants.abductionOpening9 = StringConstants.textSoberSailor;
        StringConstants.abilitiesTitle = StringConstants.textAbilities;
        StringConstants.abilityInfoText = StringConstants.textAbilitiesHelp;
        StringConstants.abilityInfoTitle = StringConstants.textUse;
        StringConstants.abnormalHeartRhythmsDescription = StringConstants.textAbnormalHeartRhythmsDescription;
        StringConstants.abnormalHeartRhythmsTitle = StringConstants.textAbnormalHeartRhythms;
        StringConstants.acceptInvitationLabel = StringConstants.textAccept;
        StringConstants.activatedByLabel = StringConstants.textBy;
        StringConstants.activatedSuffix = StringConstants.textRecentlyUsed;
        StringConstants.activatedText = StringConstants.textRecentlyUsed;
        StringConstants.activeAbilitiesTitle = StringConstants.textActiveAbilities;
        StringConstants.addedArmsDescription = StringConstants.textAddedArmsDescription;
        StringConstants.addedArmsTitle = StringConstants.textAddedArms;
        StringConstants.aeroplaneInfectedText = StringConstants.textInfectedOnPlane;
        StringConstants.africaCradleOfLifeDescription = StringConstants.textCradleOfLifeGoal;
        StringConstants.africaCradleOfLifeTitle = StringConstants.textCradleOfLife;
        StringConstants.africaDryEnduranceDescription = StringConstants.textDryEnduranceGoal;
        StringConstants.africaDryEnduranceTitle = StringConstants.textDryEndurance;
        StringConstants.africaFeelTheHeatDescription = StringConstants.textFeelTheHeatGoal;
        StringConstants.africaFeelTheHeatTitle = StringConstants.textFeelTheHeat;
        StringConstants.africaHolibobDescription = StringConstants.textHolibobsGoal;
        StringConstants.africaHolibobTitle = StringConstants.textHolibobs;
        StringConstants.africaMasterOfAfricaDescription = StringConstants.textMasterOfAfricaGoal;
        StringConstants.africaMasterOfAfricaTitle = StringConstants.textMasterOfAfrica;
        StringConstants.africaName = StringConstants.textAfrica;
        StringConstants.africaQuickReapDescription = StringConstants.textQuickReapGoal;
        StringConstants.africaQuickReapTitle = StringConstants.textQuickReap;
        StringConstants.africaSubtitle = StringConstants.textAfricaDescription;
        // aiPlayerName1 to aiPlayerName4 copy texte9, textf9, textg9 and texth9, which this method
        // never assigns, so they take whatever those fields hold when these lines run. The same
        // four sources feed commonAbductorName, highlowAbductorName, techiAbductorName,
        // highlowLateAbductorName and helperTextMiddle.
        StringConstants.aiPlayerName1 = StringConstants.texte9;
        StringConstants.aiPlayerName2 = StringConstants.textf9;
        StringConstants.aiPlayerName3 = StringConstants.textg9;
        StringConstants.aiPlayerName4 = StringConstants.texth9;
        StringConstants.airStrikeDescription = StringConstants.textAirstrikeDescription;
        StringConstants.airStrikeTitle = StringConstants.textAirstrike;
        StringConstants.alreadyOnTeam = StringConstants.textJoinAlreadyMember;
        StringConstants.americaBankruptDescription = StringConstants.textBankruptGoal;
        StringConstants.americaBankruptTitle = StringConstants.textBankrupt;
        StringConstants.americaMasterOfAmericaDescription = StringConstants.textMasterOfAmericaGoal;
        StringConstants.americaMasterOfAmericaTitle = StringConstants.textMasterOfAmerica;
        StringConstants.americaName = StringConstants.textAmerica;
        StringConstants.americaNoDisputeDescription = StringConstants.textNoDisputeGoal;
        StringConstants.americaNoDisputeTitle = StringConstants.textNoDispute;
        StringConstants.americaQuickReapDescription = StringConstants.textQuickReapAmericaGoal;
        StringConstants.americaQuickReapTitle = StringConstants.textQuickReapAmerica;
        StringConstants.americaRemoteDangerDescription = StringConstants.textRemoteDangerGoal;
        StringConstants.americaRemoteDangerTitle = StringConstants.textRemoteDanger;
        StringConstants.americaSubtitle = StringConstants.textAmericaDescription;
        StringConstants.ancientResistanceDescription = StringConstants.textAncientResistanceDescription;
        StringConstants.ancientResistanceTitle = StringConstants.textAncientResistance;
        StringConstants.animalMigrationMessage = StringConstants.textAnimalMigrationNews;
        StringConstants.archaeanEonDescription = StringConstants.textArchaeanEonDescription;
        StringConstants.archaeanEonTitle = StringConstants.textArchaeanEon;
        StringConstants.areaInfoTitle = StringConstants.textHelp;
        StringConstants.asiaBuzzSpoilerDescription = StringConstants.textBuzzSpoilerGoal;
        StringConstants.asiaBuzzSpoilerTitle = StringConstants.textBuzzSpoiler;
        StringConstants.asiaDownUnderDescription = StringConstants.textDownUnderGoal;
        StringConstants.asiaDownUnderTitle = StringConstants.textDownUnder;
        StringConstants.asiaKimJongInfectedDescription = StringConstants.textKimJongInfectedGoal;
        StringConstants.asiaKimJongInfectedTitle = StringConstants.textKimJongInfected;
        StringConstants.asiaMasterOfTheEastDescription = StringConstants.textMasterOfEastGoal;
        StringConstants.asiaMasterOfTheEastTitle = StringConstants.textMasterOfEast;
        StringConstants.asiaName = StringConstants.textAsiaOceania;
        StringConstants.asiaPartyMartyDescription = StringConstants.textPartyMartyGoal;
        StringConstants.asiaPartyMartyTitle = StringConstants.textPartyMarty;
        StringConstants.asiaSubtitle = StringConstants.textAsiaDescription;
        StringConstants.asiaVodkaKeepsMeWarmDescription = StringConstants.textVodkaGoal;
        StringConstants.asiaVodkaKeepsMeWarmTitle = StringConstants.textVodka;
        StringConstants.asthmaDescription = StringConstants.textAsthmaDescription;
        StringConstants.asthmaTitle = StringConstants.textAsthma;
        StringConstants.atmosphericIsolationDescription = StringConstants.textAtmosphericIsolationDescription;
        StringConstants.atmosphericIsolationTitle = StringConstants.textAtmosphericIsolation;
        StringConstants.atomicAlterationDescription = StringConstants.textAtomicAlterationDescription;
        StringConstants.atomicAlterationTitle = StringConstants.textAtomicAlteration;
        StringConstants.awarenessHelpText = StringConstants.textHighAwarenessWarning;
        StringConstants.awarenessHelpTitle = StringConstants.textAwareness;
        StringConstants.backOnlyTitle = StringConstants.textInviteFriends;
        StringConstants.backPanelTitle = StringConstants.textEmpty;
        StringConstants.bacteriaDescription = StringConstants.textBacteriaDescription;
        StringConstants.bacteriaName = StringConstants.textBacteria;
        StringConstants.bacteriophagesDescription = StringConstants.textBacteriophagesDescription;
        StringConstants.bacteriophagesMessage = StringConstants.textBacteriophagesRecent;
        StringConstants.bacteriophagesTitle = StringConstants.textBacteriophages;
        // baseEventKey1 to baseEventKey9 take nine consecutive world messages in their written
        // order.
        StringConstants.baseEventKey1 = StringConstants.textNewsFacebookAddiction;
        StringConstants.baseEventKey2 = StringConstants.textNewsMondays;
        StringConstants.baseEventKey3 = StringConstants.textNewsStrangeLights;
        StringConstants.baseEventKey4 = StringConstants.textNewsWarcraft;
        StringConstants.baseEventKey5 = StringConstants.textNewsUgliestDog;
        StringConstants.baseEventKey6 = StringConstants.textNewsToiletPaper;
        StringConstants.baseEventKey7 = StringConstants.textNewsPlasticIsland;
        StringConstants.baseEventKey8 = StringConstants.textNewsSelfDrivingCar;
        StringConstants.baseEventKey9 = StringConstants.textNewsMissUniverse;
        // beforeCountryText, textAbilityOnCountry and textEventOnCountry all copy
        // textRecentlyUsedOn, so one edit to that literal changes the three.
        StringConstants.beforeCountryText = StringConstants.textRecentlyUsedOn;
        StringConstants.bendPhysicsDescription = StringConstants.textBendPhysicsDescription;
        StringConstants.bendPhysicsTitle = StringConstants.textBendPhysics;
        StringConstants.bigBombDescription = StringConstants.textBombardmentDescription;
        StringConstants.bigBombTitle = StringConstants.textBombardment;
        StringConstants.bioBombDescription = StringConstants.textBiobombDescription;
        StringConstants.bioBombTitle = StringConstants.textBiobomb;
        StringConstants.blazingSpeedText = StringConstants.textTimeBlazing;
        StringConstants.boatInfectedText = StringConstants.textInfectedOnBoat;
        StringConstants.boostHelpText = StringConstants.textBoostHelp;
        StringConstants.boostHelpTitle = StringConstants.textBoost;
        StringConstants.brainAttackDescription = StringConstants.textBrainAttackDescription;
        StringConstants.brainAttackTitle = StringConstants.textBrainAttack;
        StringConstants.brainLesionsDescription = StringConstants.textBrainLesionsDescription;
        StringConstants.brainLesionsTitle = StringConstants.textBrainLesions;
        StringConstants.bronchitisDescription = StringConstants.textBronchitisDescription;
        StringConstants.bronchitisTitle = StringConstants.textBronchitis;
        StringConstants.burnoutDescription = StringConstants.textBurnoutDescription;
        StringConstants.burnoutTitle = StringConstants.textBurnout;
        StringConstants.buyFullVersionLabel = StringConstants.textBuyFullVersion;
        StringConstants.byPlayerText = StringConstants.textBy;
        // campaignHelpText and campaignTitle take the Melkar description and name.
        StringConstants.campaignHelpText = StringConstants.textMelkarDescription;
        StringConstants.campaignTitle = StringConstants.textMelkar;
        StringConstants.casualtiesLocationText = StringConstants.textIn;
        StringConstants.catInTheHatDescription = StringConstants.textCatInHatDescription;
        StringConstants.catInTheHatTitle = StringConstants.textCatInHat;
        StringConstants.catsAndDogsDescription = StringConstants.textCatsDogsDescription;
        StringConstants.catsAndDogsTitle = StringConstants.textCatsDogs;
        StringConstants.celiacDiseaseDescription = StringConstants.textCeliacDiseaseDescription;
        StringConstants.celiacDiseaseTitle = StringConstants.textCeliacDisease;
        StringConstants.cellularInjectionDescription = StringConstants.textCellularInjectionDescription;
        StringConstants.cellularInjectionName = StringConstants.textCellularInjection;
        StringConstants.challengesTitle = StringConstants.textChallenges;
        StringConstants.chaosBoostNotice = StringConstants.textChaosActive;
        StringConstants.chaosDescription = StringConstants.textChaosDescription;
        StringConstants.chaosInfectionNotice = StringConstants.textChaosRandomized;
        StringConstants.chaosName = StringConstants.textChaos;
        StringConstants.chatHint = StringConstants.textChat;
        StringConstants.chatMessageRejected = StringConstants.textInvalidMessage;
        StringConstants.chatMultiplayerLabel = StringConstants.textChat;
        StringConstants.chatSenderSeparator = StringConstants.textSays;
        StringConstants.chatSinglePlayerLabel = StringConstants.textHumanoidNews;
        StringConstants.choosePatientZeroTitle = StringConstants.textPatientZero;
        StringConstants.chooseSpeedText = StringConstants.textTimeMachine;
        StringConstants.clanFallbackText = StringConstants.textNotAvailable;
        StringConstants.clanInvitationText = StringConstants.textClanInvitationFrom;
        StringConstants.clanNamePrefix = StringConstants.textClan;
        StringConstants.clanWinsPrefix = StringConstants.textClanWins;
        StringConstants.cloudedThoughtDescription = StringConstants.textCloudedThoughtDescription;
        StringConstants.cloudedThoughtName = StringConstants.textCloudedThought;
        StringConstants.coldClimateText = StringConstants.textColdTemperature;
        StringConstants.coldDescription = StringConstants.textColdDescription;
        StringConstants.coldName = StringConstants.textCold;
        // commonAbductorName copies texte9, the same field as aiPlayerName1 and helperTextMiddle.
        StringConstants.commonAbductorName = StringConstants.texte9;
        StringConstants.complexity1Description = StringConstants.textComplexityOneDescription;
        StringConstants.complexity1Name = StringConstants.textComplexityOne;
        StringConstants.complexity2Description = StringConstants.textComplexityTwoDescription;
        StringConstants.complexity2Name = StringConstants.textComplexityTwo;
        StringConstants.concentrationGradientsDescription = StringConstants.textConcentrationGradientsDescription;
        StringConstants.concentrationGradientsTitle = StringConstants.textConcentrationGradients;
        StringConstants.confirmRestartLabel = StringConstants.textYes;
        StringConstants.confirmRestartTitle = StringConstants.textRestartConfirm;
        StringConstants.contactingMessage = StringConstants.textPleaseWait;
        StringConstants.contactingTitle = StringConstants.textContactingMothership;
        StringConstants.contaminateWaterDescription = StringConstants.textContaminateWaterDescription;
        StringConstants.contaminateWaterName = StringConstants.textContaminateWater;
        StringConstants.continentSelectHelp = StringConstants.textTerraDescription;
        StringConstants.continentSelectTitle = StringConstants.textTerra;
        StringConstants.continueButtonText = StringConstants.textContinue;
        StringConstants.cooldownSuffix = StringConstants.textDays;
        StringConstants.coughingDescription = StringConstants.textCoughingDescription;
        StringConstants.coughingName = StringConstants.textCoughing;
        StringConstants.countryInfoPrefix = StringConstants.textSelectAreaFor;
        StringConstants.cureCreatedMessage = StringConstants.textCureCreatedIn;
        StringConstants.cysticFibrosisDescription = StringConstants.textCysticFibrosisDescription;
        StringConstants.cysticFibrosisName = StringConstants.textCysticFibrosis;
        StringConstants.dayCountTitle = StringConstants.textDaysPlayed;
        StringConstants.daysSuffix = StringConstants.textDays;
        StringConstants.deadlinessMessage = StringConstants.textPathogenDangerousNews;
        StringConstants.declineInvitationLabel = StringConstants.textDecline;
        StringConstants.dehydrationDescription = StringConstants.textDehydrationDescription;
        StringConstants.dehydrationName = StringConstants.textDehydration;
        StringConstants.densePopulationText = StringConstants.textHighPopulationDensity;
        StringConstants.depressionDescription = StringConstants.textDepressionDescription;
        StringConstants.depressionName = StringConstants.textDepression;
        StringConstants.desertText = StringConstants.textHighDesertification;
        StringConstants.desolanceDescription = StringConstants.textReapDesolance;
        StringConstants.desolanceTitle = StringConstants.textDesolance;
        StringConstants.diarrhoeaDescription = StringConstants.textDiarrhoeaDescription;
        StringConstants.diarrhoeaName = StringConstants.textDiarrhoea;
        StringConstants.disableStomachDescription = StringConstants.textDisableStomachDescription;
        StringConstants.disableStomachName = StringConstants.textDisableStomach;
        StringConstants.dnaInjectionDescription = StringConstants.textDnaInjectionDescription;
        StringConstants.dnaInjectionName = StringConstants.textDnaInjection;
        StringConstants.driftDescription = StringConstants.textDriftDescription;
        StringConstants.driftName = StringConstants.textDrift;
        StringConstants.drugEvolution1Description = StringConstants.textDrugEvolution1Description;
        StringConstants.drugEvolution1Name = StringConstants.textDrugEvolution1;
        // drugEvolutionDescription and drugEvolutionTitle take the second drug-evolution level,
        // while drugEvolution1Description and drugEvolution1Name take the first.
        StringConstants.drugEvolutionDescription = StringConstants.textDrugEvolution2Description;
        StringConstants.drugEvolutionTitle = StringConstants.textDrugEvolution2;
        StringConstants.duelRivalDescription = StringConstants.textDuelRivalsGoal;
        StringConstants.duelRivalTitle = StringConstants.textDuelRivals;
        StringConstants.earInfectionDescription = StringConstants.textEarInfectionDescription;
        StringConstants.earInfectionTitle = StringConstants.textEarInfection;
        StringConstants.earthPlanetName = StringConstants.textTerra;
        StringConstants.earthquakeDescription = StringConstants.textEarthquakeDescription;
        StringConstants.earthquakeTitle = StringConstants.textEarthquake;
        StringConstants.easterEggTierTitle = StringConstants.textEasterEggs;
        StringConstants.emotionalPhysicsDescription = StringConstants.textEmotionalPhysicsDescription;
        StringConstants.emotionalPhysicsName = StringConstants.textEmotionalPhysics;
        StringConstants.empDescription = StringConstants.textEmpDescription;
        StringConstants.empName = StringConstants.textEmp;
        StringConstants.enemiesKilledTitle = StringConstants.textEnemyPathogensKilled;
        StringConstants.energyBurstDescription = StringConstants.textEnergyBurstDescription;
        StringConstants.energyBurstName = StringConstants.textEnergyBurst;
        StringConstants.energyGridDescription = StringConstants.textEnergyHelp;
        StringConstants.energyGridTitle = StringConstants.textSwitch;
        StringConstants.energyPoolsDescription = StringConstants.textEnergyPoolsDescription;
        StringConstants.energyPoolsTitle = StringConstants.textEnergyPools;
        StringConstants.energyStealHelpText = StringConstants.textEnergyStealHelp;
        StringConstants.energyStealHelpTitle = StringConstants.textEnergySteal;
        StringConstants.energyTitle = StringConstants.textEnergy;
        StringConstants.epilepsyDescription = StringConstants.textEpilepsyDescription;
        StringConstants.epilepsyTitle = StringConstants.textEpilepsy;
        StringConstants.europeHistoryOfWarDescription = StringConstants.textHistoryOfWarGoal;
        StringConstants.europeHistoryOfWarTitle = StringConstants.textHistoryOfWar;
        StringConstants.europeItDescription = StringConstants.textItGoal;
        StringConstants.europeItTitle = StringConstants.textIt;
        StringConstants.europeMasterOfEuropeDescription = StringConstants.textMasterOfEuropeGoal;
        StringConstants.europeMasterOfEuropeTitle = StringConstants.textMasterOfEurope;
        StringConstants.europeName = StringConstants.textEurope;
        StringConstants.europeQuickReapDescription = StringConstants.textQuickReapEuropeGoal;
        StringConstants.europeQuickReapTitle = StringConstants.textQuickReapEurope;
        StringConstants.europeSubtitle = StringConstants.textEuropeDescription;
        StringConstants.europeVikingSlayerDescription = StringConstants.textVikingSlayerGoal;
        StringConstants.europeVikingSlayerTitle = StringConstants.textVikingSlayer;
        StringConstants.europeYear1690Description = StringConstants.textYear1690Goal;
        StringConstants.europeYear1690Title = StringConstants.textYear1690;
        StringConstants.fakeActionsDescription = StringConstants.textFakeActionsDescription;
        StringConstants.fakeActionsTitle = StringConstants.textFakeActions;
        StringConstants.fastSpeedText = StringConstants.textTimeFast;
        StringConstants.fatigueDescription = StringConstants.textFatigueDescription;
        StringConstants.fatigueTitle = StringConstants.textFatigue;
        StringConstants.fearDescription = StringConstants.textFearDescription;
        StringConstants.fearName = StringConstants.textFear;
        StringConstants.feralDescription = StringConstants.textFeralDescription;
        StringConstants.feralTitle = StringConstants.textFeral;
        StringConstants.findRoomsText = StringConstants.textListRooms;
        StringConstants.firstDeathMessage = StringConstants.textPatientDiesNews;
        StringConstants.firstFactionEventName = StringConstants.textHighlowWinter;
        StringConstants.fluDescription = StringConstants.textFluDescription;
        StringConstants.fluTitle = StringConstants.textFlu;
        StringConstants.focusPhotonsDescription = StringConstants.textFocusPhotonsDescription;
        StringConstants.focusPhotonsTitle = StringConstants.textFocusPhotons;
        StringConstants.followUpDeathMessage = StringConstants.textPatientDiesNews;
        StringConstants.fourthStrainTitle = StringConstants.textWeakestStrain;
        StringConstants.fullVersionDescription = StringConstants.textFullVersionFeatures;
        StringConstants.fullVersionExtra = StringConstants.textFullVersion;
        StringConstants.fullVersionTitle = StringConstants.textFullVersionTitle;
        StringConstants.gallstonesDescription = StringConstants.textGallstonesDescription;
        StringConstants.gallstonesTitle = StringConstants.textGallstones;
        StringConstants.gameMenuTitle = StringConstants.textPaused;
        StringConstants.gem1Description = StringConstants.textGemPackSmall;
        StringConstants.gem2Description = StringConstants.textGemPackMedium;
        StringConstants.gem3Description = StringConstants.textGemPackLarge;
        StringConstants.headachesDescription = StringConstants.textHeadachesDescription;
        StringConstants.headachesTitle = StringConstants.textHeadaches;
        StringConstants.headlessChickenDescription = StringConstants.textHeadlessChickenDescription;
        StringConstants.headlessChickenName = StringConstants.textHeadlessChicken;
        StringConstants.heartAttackDescription = StringConstants.textHeartAttackDescription;
        StringConstants.heartAttackTitle = StringConstants.textHeartAttack;
        StringConstants.heartDiseaseDescription = StringConstants.textHeartDiseaseDescription;
        StringConstants.heartDiseaseName = StringConstants.textHeartDisease;
        StringConstants.heatShockProteinsDescription = StringConstants.textHeatShockProteinsDescription;
        StringConstants.heatShockProteinsName = StringConstants.textHeatShockProteins;
        StringConstants.helpDefaultText = StringConstants.textHelp;
        StringConstants.helpPanelTitle = StringConstants.textHelp;
        StringConstants.helpTitleSuffix = StringConstants.textWarningLower;
        StringConstants.helperTextEnd = StringConstants.textHasInfectedArea;
        // helperTextMiddle sits between helperTextStart and helperTextEnd but copies texte9 rather
        // than a literal from the popup block.
        StringConstants.helperTextMiddle = StringConstants.texte9;
        StringConstants.helperTextStart = StringConstants.textAlienInfection;
        StringConstants.helperTitle = StringConstants.textWatchOut;
        StringConstants.hiddenKillSwitchDescription = StringConstants.textKillSwitchDescription;
        StringConstants.hiddenKillSwitchName = StringConstants.textKillSwitch;
        StringConstants.highHdiText = StringConstants.textHighHumanDevelopment;
        StringConstants.highLowPlanetName = StringConstants.textHighlowPlanet;
        StringConstants.highTemperatureText = StringConstants.textHotSummer;
        StringConstants.highestInfectedTitle = StringConstants.textMostInfected;
        StringConstants.highlowAbductorName = StringConstants.textf9;
        StringConstants.highlowLateAbductorName = StringConstants.texth9;
        StringConstants.highlowName = StringConstants.textHighlowArea;
        StringConstants.hostCellFactoryOverdriveDescription = StringConstants.textFactoryOverdriveDescription;
        StringConstants.hostCellFactoryOverdriveName = StringConstants.textFactoryOverdrive;
        StringConstants.hostOrJoinTitle = StringConstants.textMultiplayerOptions;
        StringConstants.hostRoomText = StringConstants.textHost;
        StringConstants.humanWarfareDescription = StringConstants.textHumanWarfareDescription;
        StringConstants.humanWarfareName = StringConstants.textHumanWarfare;
        StringConstants.humanoidDevolutionDescription = StringConstants.textDevolutionDescription;
        StringConstants.humanoidDevolutionName = StringConstants.textDevolution;
        StringConstants.humidText = StringConstants.textHighHumidity;
        StringConstants.hypertensionDescription = StringConstants.textHypertensionDescription;
        StringConstants.hypertensionName = StringConstants.textHypertension;
        StringConstants.immuneSystemAvoidanceDescription = StringConstants.textImmuneAvoidanceDescription;
        StringConstants.immuneSystemAvoidanceName = StringConstants.textImmuneAvoidance;
        StringConstants.immuneSystemConfusionDescription = StringConstants.textImmuneConfusionDescription;
        StringConstants.immuneSystemConfusionName = StringConstants.textImmuneConfusion;
        StringConstants.infectedMigrationHelpText = StringConstants.textInfectedMigrationHelp;
        StringConstants.infectedMigrationHelpTitle = StringConstants.textInfectedMigration;
        StringConstants.infectionVanishedMessage = StringConstants.textQuantumVanishesFrom;
        StringConstants.infrastructureAssassinationDescription = StringConstants.textInfrastructureBreakdownDescription;
        StringConstants.infrastructureAssassinationName = StringConstants.textInfrastructureBreakdown;
        StringConstants.insulationDescription = StringConstants.textInsulationDescription;
        StringConstants.insulationName = StringConstants.textInsulation;
        StringConstants.inviteSearchText = StringConstants.textSearchPlayers;
        StringConstants.inviteText = StringConstants.textInvitePlayer;
        StringConstants.joinTeamLabel = StringConstants.textJoin;
        StringConstants.kickText = StringConstants.textRemovePlayer;
        StringConstants.kidneyFailureDescription = StringConstants.textKidneyFailureDescription;
        StringConstants.kidneyFailureName = StringConstants.textKidneyFailure;
        StringConstants.killingMachineDescription = StringConstants.textKillingMachineDescription;
        StringConstants.killingMachineName = StringConstants.textKillingMachine;
        StringConstants.labSabotageDescription = StringConstants.textLabSabotageDescription;
        StringConstants.labSabotageName = StringConstants.textLabSabotage;
        StringConstants.largePopulationText = StringConstants.textHighPopulation;
        StringConstants.laserStrikeDescription = StringConstants.textLaserBlastDescription;
        StringConstants.laserStrikeName = StringConstants.textLaserBlast;
        StringConstants.leaveClanText = StringConstants.textLeaveClan;
        StringConstants.levelListHeader = StringConstants.textAreaChallenges;
        StringConstants.lobbyFullText = StringConstants.textRoomFull;
        StringConstants.lobbyLockedText = StringConstants.textRoomLocked;
        StringConstants.lobbyTitle = StringConstants.textRoom;
        StringConstants.lokaName = StringConstants.textLoka;
        StringConstants.lokaSubtitle = StringConstants.textLokaDescription;
        StringConstants.lowHdiText = StringConstants.textLowHumanDevelopment;
        StringConstants.lowTemperatureText = StringConstants.textColdWinter;
        StringConstants.madFishDiseaseDescription = StringConstants.textMadFishDescription;
        StringConstants.madFishDiseaseName = StringConstants.textMadFish;
        StringConstants.mainMenuTitle = StringConstants.textPlanetSelector;
        StringConstants.masterReapDescription = StringConstants.textVeryQuickReapGoal;
        StringConstants.masterReapTitle = StringConstants.textMasterReap;
        StringConstants.maxDailyInfectedTitle = StringConstants.textMostInfectedOneDay;
        StringConstants.maxEnergyTitle = StringConstants.textMostEnergyOneDay;
        StringConstants.melkarPlanetName = StringConstants.textMelkar;
        StringConstants.membersText = StringConstants.textMembers;
        StringConstants.meningitisDescription = StringConstants.textMeningitisDescription;
        StringConstants.meningitisName = StringConstants.textMeningitis;
        StringConstants.metalVsNatureDescription = StringConstants.textMetalVsNatureDescription;
        StringConstants.metalVsNatureName = StringConstants.textMetalVsNature;
        StringConstants.migrainesDescription = StringConstants.textMigrainesDescription;
        StringConstants.migrainesName = StringConstants.textMigraines;
        StringConstants.milestoneHelpText = StringConstants.textShareForSoulsInfo;
        StringConstants.milestoneHelpTitle = StringConstants.textShareForSouls;
        StringConstants.miniFactoryDescription = StringConstants.textMiniFactoriesDescription;
        StringConstants.miniFactoryName = StringConstants.textMiniFactories;
        StringConstants.mosquitosDescription = StringConstants.textMosquitoesDescription;
        StringConstants.mosquitosName = StringConstants.textMosquitoes;
        // movesLabel copies textDays, as do cooldownSuffix, daysSuffix and textRa.
        StringConstants.movesLabel = StringConstants.textDays;
        StringConstants.multiplayerGameOverHelpText = StringConstants.converterText;
        StringConstants.multiplayerGameOverHelpTitle = StringConstants.textGameOver;
        StringConstants.multiplayerQuitLabel = StringConstants.textLeave;
        // multiplayerRestartLabel copies textNotAvailable, not textRestart.
        StringConstants.multiplayerRestartLabel = StringConstants.textNotAvailable;
        StringConstants.multipleSclerosisDescription = StringConstants.textMultipleSclerosisDescription;
        StringConstants.multipleSclerosisName = StringConstants.textMultipleSclerosis;
        StringConstants.mutualistsDescription = StringConstants.textMutualistsDescription;
        StringConstants.mutualistsName = StringConstants.textMutualists;
        StringConstants.nanoAssemblyDescription = StringConstants.textNanoAssemblyDescription;
        StringConstants.nanoAssemblyTitle = StringConstants.textNanoAssembly;
        StringConstants.nanobotDescription = StringConstants.textNanobotsDescription;
        StringConstants.nanobotName = StringConstants.textNanobots;
        StringConstants.naturalSurvivorDescription = StringConstants.textNaturalSurvivorDescription;
        StringConstants.naturalSurvivorTitle = StringConstants.textNaturalSurvivor;
        StringConstants.noActiveAbilitiesText = StringConstants.textNoActiveAbilities;
        StringConstants.noDescriptionText = StringConstants.textNoDescription;
        StringConstants.noEnemyInfectionText = StringConstants.textNoEnemyPathogens;
        StringConstants.noValue = StringConstants.textNotAvailable;
        StringConstants.noWarningsText = StringConstants.textNone;
        StringConstants.notConnectedText = StringConstants.textMustNeighbor;
        StringConstants.notReadyText = StringConstants.textNotReady;
        StringConstants.obstructivePulmonaryDescription = StringConstants.textObstructivePulmonaryDescription;
        StringConstants.obstructivePulmonaryTitle = StringConstants.textObstructivePulmonary;
        StringConstants.oneRivalAreaName = StringConstants.textTribla;
        StringConstants.oppositeWorldsDescription = StringConstants.textOppositeWorldDescription;
        StringConstants.oppositeWorldsName = StringConstants.textOppositeWorld;
        StringConstants.pancreatitisDescription = StringConstants.textPancreatitisDescription;
        StringConstants.pancreatitisTitle = StringConstants.textPancreatitis;
        StringConstants.panicDescription = StringConstants.textPanicDescription;
        StringConstants.panicTitle = StringConstants.textPanic;
        StringConstants.passwordLabel = StringConstants.textSetPassword;
        StringConstants.pathogenSelectTitle = StringConstants.textSelectPathogen;
        StringConstants.pepticUlcersDescription = StringConstants.textPepticUlcersDescription;
        StringConstants.pepticUlcersTitle = StringConstants.textPepticUlcers;
        StringConstants.pingPrefix = StringConstants.textPing;
        StringConstants.planetBombDescription = StringConstants.textPlanetBombDescription;
        StringConstants.planetBombExtra = StringConstants.textPlanetBombItem;
        StringConstants.planetBombTitle = StringConstants.textPlanetBomb;
        StringConstants.planetBombsLeftPrefix = StringConstants.textYouHave;
        StringConstants.planetBombsLeftSuffix = StringConstants.textPlanetBombsLeft;
        StringConstants.plantsDescription = StringConstants.textPlantsDescription;
        StringConstants.plantsTitle = StringConstants.textPlants;
        StringConstants.plasmaMembraneDescription = StringConstants.textPlasmaMembraneDescription;
        StringConstants.plasmaMembraneTitle = StringConstants.textPlasmaMembrane;
        StringConstants.playerDiedText = StringConstants.textPathogenDied;
        StringConstants.playerDiedTitle = StringConstants.textAlienNews;
        StringConstants.playerInfoTitle = StringConstants.textSoulInspector;
        StringConstants.playersPrefix = StringConstants.textPlayers;
        // populationHelpText and populationText copy the research description and label.
        StringConstants.populationHelpText = StringConstants.textResearchDescription;
        StringConstants.populationText = StringConstants.textResearch;
        StringConstants.protectiveLayersDescription = StringConstants.textProtectiveLayersDescription;
        StringConstants.protectiveLayersTitle = StringConstants.textProtectiveLayers;
        StringConstants.quantumBankHackDescription = StringConstants.textBankHackDescription;
        StringConstants.quantumBankHackTitle = StringConstants.textBankHack;
        StringConstants.quantumDescription = StringConstants.textQuantumDescription;
        StringConstants.quantumMomentumDescription = StringConstants.textQuantumMomentumDescription;
        StringConstants.quantumMomentumTitle = StringConstants.textQuantumMomentum;
        StringConstants.quantumName = StringConstants.textQuantum;
        StringConstants.quickReapDescription = StringConstants.textQuickReapGoal;
        StringConstants.quickReapTitle = StringConstants.textQuickReap;
        StringConstants.quitLabel = StringConstants.textEnd;
        StringConstants.rabiesDescription = StringConstants.textRabiesDescription;
        StringConstants.rabiesTitle = StringConstants.textRabies;
        StringConstants.randomInfectionMessage = StringConstants.textQuantumInfects;
        StringConstants.rankLabel = StringConstants.textRank;
        StringConstants.rapidWeightLossDescription = StringConstants.textWeightLossDescription;
        StringConstants.rapidWeightLossTitle = StringConstants.textWeightLoss;
        StringConstants.ratingLabel = StringConstants.textRating;
        StringConstants.ratingStarsTitle = StringConstants.textAreaRating;
        // ratingTitle copies the soul-gems result label, not a rating label.
        StringConstants.ratingTitle = StringConstants.textSoulGemsEarnedResult;
        StringConstants.ratioLabel = StringConstants.textRatio;
        StringConstants.ratsDescription = StringConstants.textRatsDescription;
        StringConstants.ratsName = StringConstants.textRats;
        StringConstants.readyLabel = StringConstants.textReady;
        StringConstants.refreshText = StringConstants.textRefresh;
        StringConstants.reigniteHelpText = StringConstants.textReigniteHelp;
        StringConstants.reigniteHelpTitle = StringConstants.textReignite;
        StringConstants.reportAlreadySentMessage = StringConstants.textShareNotYet;
        StringConstants.reportButtonText = StringConstants.textShare;
        StringConstants.reportNotEnoughMessage = StringConstants.textShareNotEnough;
        StringConstants.reportTextEnd = StringConstants.textShareContinent;
        StringConstants.reportTextMiddle = StringConstants.textShareSoulsOnThe;
        StringConstants.reportTextStart = StringConstants.textShareReapedOver;
        StringConstants.reportTopic = StringConstants.textShareDownload;
        StringConstants.requestFailedText = StringConstants.textActionFailed;
        StringConstants.researchHelpText = StringConstants.textHighResearchWarning;
        StringConstants.researchHelpTitle = StringConstants.textResearch;
        // researchText copies textResistance, and resistanceText a few lines down copies
        // textAwareness.
        StringConstants.researchText = StringConstants.textResistance;
        StringConstants.resetDescription = StringConstants.textCommandResetDescription;
        StringConstants.resetHelpLabel = StringConstants.textResetHelp;
        StringConstants.resetTitle = StringConstants.textCommandReset;
        StringConstants.resistanceAlterationDescription = StringConstants.textResistanceAlterationDescription;
        StringConstants.resistanceAlterationTitle = StringConstants.textResistanceAlteration;
        StringConstants.resistanceHelpText = StringConstants.textHighResistanceWarning;
        StringConstants.resistanceHelpTitle = StringConstants.textResistance;
        StringConstants.resistanceText = StringConstants.textAwareness;
        StringConstants.resourcesMenuText = StringConstants.textEnergy;
        StringConstants.restartLabel = StringConstants.textRestart;
        StringConstants.rivalDescription = StringConstants.textRivalGoal;
        StringConstants.rivalTitle = StringConstants.textRival;
        StringConstants.robotsZombiesDescription = StringConstants.textRobotZombieDescription;
        StringConstants.robotsZombiesTitle = StringConstants.textRobotZombie;
        StringConstants.roomLabel = StringConstants.textRoom;
        StringConstants.roomListTitle = StringConstants.textRooms;
        StringConstants.sabotageResearchHelpText = StringConstants.textSabotageResearchHelp;
        StringConstants.sabotageResearchHelpTitle = StringConstants.textSabotageResearch;
        StringConstants.sacrificeDescription = StringConstants.textSacrificeDescription;
        StringConstants.sacrificeTitle = StringConstants.textSacrifice;
        StringConstants.scenarioHelpText = StringConstants.textHighlowDescription;
        StringConstants.scenarioTitle = StringConstants.textHighlowPlanet;
        StringConstants.scoreTitle = StringConstants.textSoulsClaimed;
        StringConstants.seaAccessText = StringConstants.textSeaAccess;
        StringConstants.searchPlaceholder = StringConstants.textSearchRooms;
        StringConstants.secondFactionEventName = StringConstants.textHighlowIslands;
        StringConstants.secondInfectionDescription = StringConstants.textSecondInfectionDescription;
        StringConstants.secondInfectionTitle = StringConstants.textSecondInfection;
        StringConstants.secondInfectionUsedMessage = StringConstants.textOncePerRun;
        StringConstants.secondStrainTitle = StringConstants.textShortestInfectedCountry;
        StringConstants.selectButtonText = StringConstants.textPlay;
        StringConstants.selectSecondCountryText = StringConstants.textSelectArea;
        // sessionDaysTitle copies the Gaia-gems result label.
        StringConstants.sessionDaysTitle = StringConstants.textGaiaGemsEarnedResult;
        StringConstants.shopProductSubtitle = StringConstants.textEmpty;
        StringConstants.shopProductTitle = StringConstants.textNotAvailable;
        StringConstants.slowSpeedText = StringConstants.textTimeSlow;
        StringConstants.soloAreaName = StringConstants.textLoka;
        StringConstants.soulsTitle = StringConstants.textMostSoulsOneDay;
        StringConstants.sparsePopulationText = StringConstants.textLowPopulationDensity;
        StringConstants.speedChangeUnavailableText = StringConstants.textTimeMachineDisabled;
        StringConstants.spreadMessage = StringConstants.textWarningListNews;
        StringConstants.spreadText = StringConstants.textDevelopmentScore;
        StringConstants.startLabel = StringConstants.textPlay;
        StringConstants.statDominantPathogenLabel = StringConstants.textBestPathogen;
        StringConstants.statEnergyGeneratedLabel = StringConstants.textEnergyGenerated;
        StringConstants.statFastestTimeLabel = StringConstants.textFastestTime;
        StringConstants.statGaiaGemsLabel = StringConstants.textGaiaGemsEarned;
        StringConstants.statSoulGemsLabel = StringConstants.textSoulGemsEarned;
        StringConstants.statSoulsClaimedLabel = StringConstants.textSoulsClaimedStat;
        StringConstants.statStarRatingLabel = StringConstants.textBestStarRating;
        StringConstants.storyPanelTitle = StringConstants.textStory;
        StringConstants.strainsButtonText = StringConstants.textStrain;
        StringConstants.strangeQuarksDescription = StringConstants.textStrangeQuarksDescription;
        StringConstants.strangeQuarksName = StringConstants.textStrangeQuarks;
        StringConstants.strokeDescription = StringConstants.textStrokeDescription;
        StringConstants.strokeName = StringConstants.textStroke;
        StringConstants.surgeDescription = StringConstants.textSurgeDescription;
        StringConstants.surgeTitle = StringConstants.textSurge;
        StringConstants.targetResourcesDescription = StringConstants.textTargetResourcesDescription;
        StringConstants.targetResourcesTitle = StringConstants.textTargetResources;
        StringConstants.targetTransportDescription = StringConstants.textTargetTransportDescription;
        StringConstants.targetTransportName = StringConstants.textTargetTransport;
        // teamAngerName, teamDeceitName and teamVibrantName copy textK8, textL8 and textM8, which
        // this method never assigns, so they take whatever those fields hold when these lines run.
        StringConstants.teamAngerName = StringConstants.textK8;
        StringConstants.teamDeceitName = StringConstants.textL8;
        StringConstants.teamFull = StringConstants.textTeamFull;
        StringConstants.teamVibrantName = StringConstants.textM8;
        StringConstants.techiAbductorName = StringConstants.textg9;
        StringConstants.techiName = StringConstants.textTechi;
        StringConstants.techiSubtitle = StringConstants.textTechiDescription;
        StringConstants.temperatureText = StringConstants.textAverageTemperature;
        StringConstants.temperedEvolutionDescription = StringConstants.textTemperedEvolutionDescription;
        StringConstants.temperedEvolutionName = StringConstants.textTemperedEvolution;
        // Text-prefixed targets such as textAbilityGlobal get their value only from these copies,
        // never from a literal, so to change what they hold, edit the source field named on the
        // right.
        StringConstants.textAbilityGlobal = StringConstants.textRecentlyUsed;
        StringConstants.textAbilityOnCountry = StringConstants.textRecentlyUsedOn;
        StringConstants.textAmericaAbnormalHeart = StringConstants.textNewsAmericaDiets;
        StringConstants.textAmericaCatsAndDogs = StringConstants.textNewsCatsDogs;
        StringConstants.textAmericaCeliacDisease = StringConstants.textNewsAmericaCeliac;
        StringConstants.textAmericaContaminatedWater = StringConstants.textNewsWaterSupplies;
        StringConstants.textAmericaDiarrhea = StringConstants.textNewsPooPathogen;
        StringConstants.textAmericaEvent1 = StringConstants.textNewsBurningMan;
        StringConstants.textAmericaEvent10 = StringConstants.textNewsBiggerPhones;
        StringConstants.textAmericaEvent2 = StringConstants.textNewsRioFestival;
        StringConstants.textAmericaEvent3 = StringConstants.textNewsPresident;
        StringConstants.textAmericaEvent4 = StringConstants.textNewsTeddyBear;
        StringConstants.textAmericaEvent5 = StringConstants.textNewsCandy;
        StringConstants.textAmericaEvent6 = StringConstants.textNewsGayZones;
        StringConstants.textAmericaEvent7 = StringConstants.textNewsFalklands;
        StringConstants.textAmericaEvent8 = StringConstants.textNewsHealthCare;
        StringConstants.textAmericaEvent9 = StringConstants.textNewsBurgers;
        StringConstants.textAmericaFatigue = StringConstants.textNewsLaziestPlace;
        StringConstants.textAmericaHeartAttack = StringConstants.textNewsHeartAttackCrisis;
        StringConstants.textAmericaHeartDisease = StringConstants.textNewsObesity;
        StringConstants.textAmericaHypertension = StringConstants.textNewsAmericaHypertension;
        StringConstants.textAmericaRats = StringConstants.textNewsRats;
        StringConstants.textAmericaToxicSeas = StringConstants.textNewsToxicSeas;
        StringConstants.textAmericaVomiting = StringConstants.textNewsVomitingFund;
        StringConstants.textAsiaAbnormalHeart = StringConstants.textNewsHeartRhythm;
        StringConstants.textAsiaCeliacDisease = StringConstants.textNewsAsiaCeliac;
        StringConstants.textAsiaEvent1 = StringConstants.textNewsSpeedOfLight;
        StringConstants.textAsiaEvent10 = StringConstants.textNewsIndiaPopulation;
        StringConstants.textAsiaEvent11 = StringConstants.textNewsChinaBans;
        StringConstants.textAsiaEvent12 = StringConstants.textNewsDeathNotebook;
        StringConstants.textAsiaEvent13 = StringConstants.textNewsOutbackOcean;
        StringConstants.textAsiaEvent2 = StringConstants.textNewsTimeMachine;
        StringConstants.textAsiaEvent3 = StringConstants.textNewsGolf;
        StringConstants.textAsiaEvent4 = StringConstants.textNewsChineseMedicine;
        StringConstants.textAsiaEvent5 = StringConstants.textNewsFirework;
        StringConstants.textAsiaEvent6 = StringConstants.textNewsPcNation;
        StringConstants.textAsiaEvent7 = StringConstants.textNewsAlcohol;
        StringConstants.textAsiaEvent8 = StringConstants.textNewsJapanGrowth;
        StringConstants.textAsiaEvent9 = StringConstants.textNewsIndiaPolicy;
        StringConstants.textAsiaHeartDisease = StringConstants.textNewsHeartDisease;
        StringConstants.textAsiaHypertension = StringConstants.textNewsHypertension;
        StringConstants.textAsiaMosquito = StringConstants.textNewsMosquitoWater;
        StringConstants.textAsiaRabies = StringConstants.textNewsAsiaRabies;
        StringConstants.textAsiaVomiting = StringConstants.textNewsAsiaVomiting;
        // The short letter-and-digit targets from here on are copies too; each one's text is the
        // one its source field holds.
        StringConstants.textB0 = StringConstants.textEasterEggDiscovered;
        StringConstants.textB7 = StringConstants.textMultiplayer;
        StringConstants.textC0 = StringConstants.textEasterEggFound;
        StringConstants.textC7 = StringConstants.textPowersMenu;
        StringConstants.textChatUnavailable = StringConstants.textMessagesError;
        StringConstants.textConnectionFailed = StringConstants.textConnectMothershipError;
        StringConstants.textCreatingLobby = StringConstants.textCreatingRoom;
        StringConstants.textD0 = StringConstants.textNotAvailable;
        StringConstants.textD7 = StringConstants.textRanked;
        StringConstants.textDisconnected = StringConstants.textDisconnectedMothership;
        StringConstants.textE6 = StringConstants.textNoThanks;
        StringConstants.textE7 = StringConstants.textCasual;
        StringConstants.textE8 = StringConstants.textSoulInspector;
        // textEarthQuake, with a capital Q, is a separate field from textEarthquake, which feeds
        // it.
        StringConstants.textEarthQuake = StringConstants.textEarthquake;
        StringConstants.textEuropeEvent1 = StringConstants.textNewsRapperFestival;
        StringConstants.textEuropeEvent10 = StringConstants.textNewsEuropePopulation;
        StringConstants.textEuropeEvent11 = StringConstants.textNewsQuantumComputing;
        StringConstants.textEuropeEvent12 = StringConstants.textNewsLhc;
        StringConstants.textEuropeEvent13 = StringConstants.textNewsGeneticMakeup;
        StringConstants.textEuropeEvent14 = StringConstants.textNewsSkinnyDipping;
        StringConstants.textEuropeEvent2 = StringConstants.textNewsVikingTour;
        StringConstants.textEuropeEvent3 = StringConstants.textNewsAge27;
        StringConstants.textEuropeEvent4 = StringConstants.textNewsGreeceCurrency;
        StringConstants.textEuropeEvent5 = StringConstants.textNewsEnglandEuro;
        StringConstants.textEuropeEvent6 = StringConstants.textNewsMarijuana;
        StringConstants.textEuropeEvent7 = StringConstants.textNewsPortugal;
        StringConstants.textEuropeEvent8 = StringConstants.textNewsPharmaceutical;
        StringConstants.textEuropeEvent9 = StringConstants.textNewsChannelTunnel;
        StringConstants.textEventOnCountry = StringConstants.textRecentlyUsedOn;
        StringConstants.textF7 = StringConstants.textRanks;
        StringConstants.textHeadlessChickenEnd = StringConstants.textLeadersDied;
        StringConstants.textHeadlessChickenStart = StringConstants.textLeadersIn;
        StringConstants.textI7 = StringConstants.textProfile;
        StringConstants.textJ7 = StringConstants.textMultiplayerTitle;
        StringConstants.textK7 = StringConstants.textMultiplayerWelcome;
        StringConstants.textLoadoutTitle = StringConstants.textEasterEggs;
        StringConstants.textM0 = StringConstants.textTraits;
        StringConstants.textM6 = StringConstants.textOverrideData;
        // The only literal in this copying part: no other field holds this word, so this line is
        // the one place to change it.
        StringConstants.textMusic = "Music";
        StringConstants.textN6 = StringConstants.textOverrideCloud;
        StringConstants.textNoSelection = StringConstants.textNone;
        StringConstants.textNotSelectable = StringConstants.textCannotActivate;
        StringConstants.textNuclearDisaster = StringConstants.textNuclearDisasterNews;
        StringConstants.textO6 = StringConstants.textOverrideLocal;
        StringConstants.textP1 = StringConstants.textUpgrade;
        StringConstants.textP6 = StringConstants.textSyncWithCloud;
        StringConstants.textPlayerDead = StringConstants.textYourPathogenDied;
        StringConstants.textPowersTitle = StringConstants.textPowers;
        StringConstants.textQ6 = StringConstants.textOverwriteLocal;
        StringConstants.textQa = StringConstants.textPreviouslyUsed;
        StringConstants.textQuakeLogCountry = StringConstants.textEarthquakeNews;
        StringConstants.textQuakeLogStart = StringConstants.textRichterScale;
        StringConstants.textQuantumBankHack = StringConstants.textBankSystemsNews;
        // textR0 copies textContinue after its second assignment.
        StringConstants.textR0 = StringConstants.textContinue;
        StringConstants.textRa = StringConstants.textDays;
        StringConstants.textRankingsError = StringConstants.textRankingFailed;
        StringConstants.textRankingsHeader = StringConstants.textTop50;
        StringConstants.textRankingsTitle = StringConstants.textRanks;
        StringConstants.textRatingChange = StringConstants.textRatingChanged;
        StringConstants.textRequestingLobbies = StringConstants.textGettingRooms;
        StringConstants.textRewardPrefix = StringConstants.textWorth;
        StringConstants.textRewardSuffix = StringConstants.textGaiaGem;
        StringConstants.textSubmitUsername = StringConstants.textCreate;
        StringConstants.textT1 = StringConstants.textTraitsHelp;
        StringConstants.textThunderStormsLog = StringConstants.textThunderstormNews;
        StringConstants.textUsernamePrompt = StringConstants.textSignUpStep2;
        StringConstants.textUsernameTitle = StringConstants.textSignUp;
        StringConstants.textV6 = StringConstants.textPowers;
        StringConstants.textW6 = StringConstants.textPowersWelcome;
        StringConstants.textWarfareAgainst = StringConstants.textAtWarWith;
        StringConstants.textWarfareNoNeighbours = StringConstants.textWarNoSwimming;
        StringConstants.textWorldCommanderSuffix = StringConstants.textWorldCommander;
        StringConstants.textWorldGems = StringConstants.textWorldGemsReceived;
        StringConstants.textX8 = StringConstants.textChat;
        StringConstants.textY5 = StringConstants.textGems;
        StringConstants.textZ0 = StringConstants.textWarning;
        StringConstants.textZ8 = StringConstants.textUsersOnline;
        StringConstants.texta1 = StringConstants.textNewGameWarning;
        StringConstants.textc9 = StringConstants.textCasualInfo;
        StringConstants.textd9 = StringConstants.textRankedInfo;
        StringConstants.textf6 = StringConstants.textBuy;
        StringConstants.textf8 = StringConstants.textClans;
        StringConstants.texth1 = StringConstants.textInfected;
        StringConstants.texti1 = StringConstants.textReaped;
        StringConstants.textj9 = StringConstants.textStrainInfo;
        // textk and textl copy the story title and body, and textn and texto a few lines down copy
        // the two credit lines.
        StringConstants.textk = StringConstants.textStory;
        StringConstants.textk9 = StringConstants.textInfectability;
        StringConstants.textl = StringConstants.textStoryBody;
        StringConstants.textl8 = StringConstants.textMakeClan;
        StringConstants.textl9 = StringConstants.textAirResistance;
        StringConstants.textm9 = StringConstants.textWaterAbility;
        StringConstants.textn = StringConstants.textAppCredit;
        StringConstants.textn9 = StringConstants.textColdResistance;
        StringConstants.texto = StringConstants.textMusicCredit;
        StringConstants.texto9 = StringConstants.textHeatResistance;
        StringConstants.textp7 = StringConstants.textContactMothershipFailed;
        StringConstants.textp9 = StringConstants.textNaturalResistance;
        StringConstants.textq0 = StringConstants.textSpecials;
        StringConstants.textq9 = StringConstants.textDrugResistance;
        StringConstants.textr8 = StringConstants.textChooseClanName;
        StringConstants.textr9 = StringConstants.textDeadliness;
        StringConstants.texts8 = StringConstants.textInvalidClanName;
        StringConstants.texts9 = StringConstants.textComplexity;
        StringConstants.textt2 = StringConstants.textStrain;
        StringConstants.textt7 = StringConstants.textCreate;
        StringConstants.textt8 = StringConstants.textCreateClanError;
        StringConstants.textt9 = StringConstants.textExposure;
        StringConstants.textu0 = StringConstants.textPlayers;
        StringConstants.textu8 = StringConstants.textSearch;
        StringConstants.textv8 = StringConstants.textSearching;
        StringConstants.textv9 = StringConstants.textChallengeCompleted;
        StringConstants.textw0 = StringConstants.textRateTheGame;
        StringConstants.textw9 = StringConstants.textChallengeCompletedPrefix;
        StringConstants.textx0 = StringConstants.textRateRequest;
        StringConstants.textx8 = StringConstants.textSearchInputInvalid;
        StringConstants.textx9 = StringConstants.textGaiaGemsAwarded;
        StringConstants.texty0 = StringConstants.textRate;
        StringConstants.thirdFactionEventName = StringConstants.textHighlowLife;
        StringConstants.thirdStrainTitle = StringConstants.textStrongestStrain;
        // threeRivalsAreaName copies textHighlowArea, not textHighlowPlanet.
        StringConstants.threeRivalsAreaName = StringConstants.textHighlowArea;
        StringConstants.thunderStormsDescription = StringConstants.textThunderStormsDescription;
        StringConstants.thunderStormsTitle = StringConstants.textThunderStorms;
        StringConstants.tierBackTitle = StringConstants.textTier;
        StringConstants.tierTitle = StringConstants.textTier;
        StringConstants.timeHelpMessage = StringConstants.textTimeMachineHelp;
        StringConstants.timeHelpTitle = StringConstants.textTimeMachineTitle;
        StringConstants.topStrainTitle = StringConstants.textLongestInfectedCountry;
        StringConstants.totalSoulsLabel = StringConstants.textSoulsClaimed;
        StringConstants.totalText = StringConstants.textSoulsClaimed;
        StringConstants.toxicSeasDescription = StringConstants.textToxicSeasDescription;
        StringConstants.toxicSeasName = StringConstants.textToxicSeas;
        StringConstants.trafficAccidentMessage = StringConstants.textTrafficAccidentNews;
        StringConstants.traitsTitle = StringConstants.textTraits;
        StringConstants.trappedBreathDescription = StringConstants.textTrappedBreathDescription;
        StringConstants.trappedBreathName = StringConstants.textTrappedBreath;
        StringConstants.triblaName = StringConstants.textTribla;
        StringConstants.triblaSubtitle = StringConstants.textTriblaDescription;
        StringConstants.tuberculosisLikeDescription = StringConstants.textTuberculosisDescription;
        StringConstants.tuberculosisLikeName = StringConstants.textTuberculosis;
        StringConstants.twoRivalsAreaName = StringConstants.textTechi;
        StringConstants.unlockBacteriaDescription = StringConstants.textUnlockBacteriaDescription;
        StringConstants.unlockBacteriaExtra = StringConstants.textUnlockBacteria;
        StringConstants.unlockNanobotsDescription = StringConstants.textUnlockNanobotsDescription;
        StringConstants.unlockNanobotsExtra = StringConstants.textUnlockNanobots;
        StringConstants.unlockQuantumDescription = StringConstants.textUnlockQuantumDescription;
        StringConstants.unlockQuantumExtra = StringConstants.textUnlockQuantum;
        StringConstants.unlockVirusDescription = StringConstants.textUnlockVirusDescription;
        StringConstants.unlockVirusExtra = StringConstants.textUnlockVirus;
        StringConstants.userBooted = StringConstants.textBootedFromRoom;
        StringConstants.vertigoDescription = StringConstants.textVertigoDescription;
        StringConstants.vertigoName = StringConstants.textVertigo;
        StringConstants.viralHooksDescription = StringConstants.textViralHooksDescription;
        StringConstants.viralHooksName = StringConstants.textViralHooks;
        StringConstants.viralLibidoDescription = StringConstants.textViralLibidoDescription;
        StringConstants.viralLibidoName = StringConstants.textViralLibido;
        StringConstants.virusDescription = StringConstants.textVirusDescription;
        StringConstants.virusName = StringConstants.textVirus;
        StringConstants.vomitingDescription = StringConstants.textVomitingDescription;
        StringConstants.vomitingName = StringConstants.textVomiting;
        StringConstants.warmClimateText = StringConstants.textHotTemperature;
        // welcomeDialogLabel copies textSound.
        StringConstants.welcomeDialogLabel = StringConstants.textSound;
        StringConstants.winsLossesLabel = StringConstants.textWinsLosses;
        // worldDeadMessage copies textMissionSuccess, and worldUninfectedMessage further down
        // copies textMissionFailed.
        StringConstants.worldDeadMessage = StringConstants.textMissionSuccess;
        StringConstants.worldGem1Description = StringConstants.textWorldGemPackSmall;
        StringConstants.worldGem2Description = StringConstants.textWorldGemPackMedium;
        StringConstants.worldGem3Description = StringConstants.textWorldGemPackLarge;
        StringConstants.worldMasterOfEarthDescription = StringConstants.textMasterOfEarthGoal;
        StringConstants.worldMasterOfEarthTitle = StringConstants.textMasterOfEarth;
        StringConstants.worldMegaChallenge1Description = StringConstants.textMegaChallenge1Goal;
        StringConstants.worldMegaChallenge1Title = StringConstants.textMegaChallenge1;
        StringConstants.worldName = StringConstants.textWorld;
        StringConstants.worldSpinningDescription = StringConstants.textSpinningGoal;
        StringConstants.worldSpinningTitle = StringConstants.textSpinning;
        StringConstants.worldUninfectedMessage = StringConstants.textMissionFailed;
        // The final copy. Once it runs and the method returns, every field above holds its value
        // for this call, and nothing changes them again until loadStrings is called once more.
        StringConstants.wrongPasswordText = StringConstants.textIncorrectPassword;
    }
}
