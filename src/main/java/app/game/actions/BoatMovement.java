/*
 * A boat sprite carries an amount of population from one country to another along a route of
 * waypoints. The constructor picks a start and end point shifted from each country's centre along
 * the line between them, asks the pathfinding graph for waypoints, and only if a route exists
 * removes the people (and the owner's infections) from the source. Each leg is one position tween
 * whose completion callback calls moveToNextPoint, which pops the next waypoint. When the list is
 * empty, finishTrip adds the amount to the target and kills the boat. Without a route the boat is
 * hidden and killed and no population moves.
 */
package app.game.actions;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.telvorio.universepandemicee.models.networkobjects.PlayerCountryObject;

import app.core.PathfindingGraph;
import app.ui.Image;
import app.ui.View2;
import app.ui3.GameScreen;
import app.util.CountdownTimer;
import app.util.GameUtils;
import app.world.Country;
import app.world.WorldMap;

import tween.easing.Easing;

import tween.Tween;
import tween.TweenCallback;
import tween.TweenEvent;

/**
 * Class representing boats sailing between two points on the map
 *
 */
public class BoatMovement extends Image {

    /**
     * Shared by every boat and set only by loadSpeed, which must run before any boat sails because
     * each leg's duration is divided by it.
     */
    private static float speed;
    private Country target;
    private Country source;
    /**
     * Waypoints still to visit, consumed from the front by moveToNextPoint.
     */
    private Array<Vector2> path;
    private long storedAmount;
    private PlayerCountryObject owner;
    /**
     * One callback shared by every leg tween, so each completed leg starts the next.
     */
    private TweenCallback listener;

    public BoatMovement(Country from, Country to, long amount, PlayerCountryObject player) {

        super(true, "game/boat", SizeMode.WIDTH_OF_TEXTURE, WorldMap.unitSize * 0.012f);
        owner = player;
        setDepth(from.getDepth() - 5);
        setSpriteRotation(90f);
        target = to;
        source = from;
        storedAmount = amount;
        Vector2 aPoint = new Vector2(from.getCenterX(), from.getCenterY());
        Vector2 bPoint = new Vector2(to.getCenterX(), to.getCenterY());
        // The angle points from the target back to the source, and the sprite rotation is based on
        // it.
        float angle = new Vector2(aPoint).sub(bPoint).angle();
        setRotation(90f + angle);

        float aOffsetX = from.getWidth() * MathUtils.sinDeg(angle);
        float aOffsetY = from.getHeight() * MathUtils.cosDeg(angle);

        // A quarter of the country's size projected on the travel angle, e.g. width 40, height 20,
        // angle 0 gives 0 + 20/4 = 5.
        float offsetA = Math.abs(aOffsetX / (float) 4) + Math.abs(aOffsetY / (float) 4);

        float aOffsetX2 = to.getWidth() * MathUtils.sinDeg(angle);
        float aOffsetY2 = to.getHeight() * MathUtils.cosDeg(angle);

        float offsetB = Math.abs(aOffsetX2 / (float) 4) + Math.abs(aOffsetY2 / (float) 4);


        // The start point is shifted by -offsetA from the source centre and the end point by
        // +offsetB from the target centre, both along the travel angle.
        Vector2 a2 = GameUtils.getInstance().rotateOffset(angle, -offsetA, 0f, new Vector2(from.getCenterX(), from.getCenterY()));
        Vector2 b2 = GameUtils.getInstance().rotateOffset(angle, offsetB, 0f, new Vector2(to.getCenterX(), to.getCenterY()));


        setCenter(a2.x, a2.y);

        from.addView(this);

        // A null result means no route, which takes the branch below where the boat is removed at
        // once.
        path = PathfindingGraph.getInstance().findPath(a2, b2);

        if (path == null) {
            setAlpha(0f);
            kill();
        } else {
            if (player != null) withColor(player.getPlayer().getCurrentColor());

            // People leave the source only once a route is known, so a failed boat takes nobody.
            from.changePopulation(null, -amount, true);

            if (player != null) from.addNewInfections(player, -amount);

            Tween.registerAccessor(View2.class, getSelf());

            listener = new TweenCallback() {

                @Override
                public void onEvent(int i, TweenEvent<?> tweenEvent) {

                    // event type 8: the current leg has completed
                    if (i == TweenCallback.COMPLETE) {
                        moveToNextPoint();
                    }
                }
            };

            Tween.registerAccessor(View2.class, getSelf());




            // The boat already sits at the start point, so the first leg heads to the first
            // waypoint.
            moveToNextPoint();

            setAlpha(0f);
            fadeTo(1f, 1f, false);
        }

    }

    /**
     * Called when this {@link BoatMovement} arrives at its destination.
     */
    private void finishTrip() {

        // Infections are credited to the target's own player object that has the owner's username,
        // not to the owner object itself.
        target.changePopulation(null, storedAmount, true);

        if (owner != null)
            target.addNewInfections(target.getPlayerObject(owner.getUsername()), storedAmount);

        source.removeView(this);
        kill();

    }

    /**
     * Helper method to move to the next point of the calculated route.
     */
    private void moveToNextPoint() {


        if (path.size == 0)
            finishTrip();
        else {
            Vector2 a = new Vector2(getCenterX(), getCenterY());
            Vector2 b = path.first();

            // Leg time is distance over speed; with unitSize 100 the speed is 33, so a 66-unit leg
            // lasts 2.
            final float speedTime = a.dst(b) / speed;

            Tween tween = Tween
                    .to(getSelf(), 1, speedTime);
            tween.setCallback(listener);

            tween.targetXY(b.x, b.y);

            tween.setEasing(Easing.DEFAULT);
            tween.start(GameScreen.getInstance().getBackgroundEffects());


            // This is the same waypoint as b, kept because the removal below makes path.first()
            // the waypoint after it.
            final Vector2 next = path.first();


            path.removeIndex(0);

            // The turn starts 0.1 before the leg ends so the boat is already turning as it reaches
            // the waypoint.
            new CountdownTimer(true, speedTime - 0.1f, new CountdownTimer.TimerListener() {
                @Override
                public void countDownComplete() {
                    if (path.size > 0) {
                        Vector2 toNext = path.first();
                        float toNextAngle = new Vector2(next).
                                sub(new Vector2(toNext)).angle();

                        setRotation(getRotation() % 360);

                        // The turn is wrapped into the range -180 to 180, e.g. a target of 350 and
                        // a rotation of 10 give 340, which becomes -20.
                        float diff = toNextAngle - getRotation();

                        if (diff > 180f)
                            diff = diff - 360;

                        if (diff < -180f)
                            diff = diff + 360;

                        // The signed turn is passed to setAngle, and a 0.2-long tween of type 4
                        // then drives it to 0.
                        setAngle(diff);


                        Tween tween = Tween
                                .to(getSelf(), 4, 0.2f);
                        tween.target(0f);

                        tween.setEasing(Easing.DEFAULT);
                        tween.start(GameScreen.getInstance().getBackgroundEffects());
                    }
                }
            });

            // On the last leg the fade-out runs for the whole leg; finishTrip then lands the
            // people and removes the boat (a fade that killed it would end a frame early and drop
            // the leg, and with it the landing).
            if (path.size == 0)
                fadeTo(0f, speedTime, false);
        }

    }

    /**
     * Speed is a third of a map unit per tween time unit, so it follows the map's scale.
     */
    public static void loadSpeed() {
        speed = WorldMap.unitSize * 0.33f;
    }
}
