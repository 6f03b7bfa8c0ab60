// Stand-in for the game's servers: the accounts, clans and saves they keep, in memory only.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * What the HTTP and Socket.IO stand-ins share, filled only from what the game sends. Callers
 * synchronize on the instance.
 */
public class StandInData {
    /** Rating points a ranked match moves, won or lost. */
    static final int RATING_STEP = 25;
    static final int START_RATING = 1000;

    static class User {
        final String id;
        String username = "";
        String saveData;
        int saveDataSeed;
        String deviceId = "";
        List<String> powers = new ArrayList<>();
        int rating = START_RATING;
        int wins;
        int losses;
        String clanId = "";
        int clanWins;
        /** Ids of the clans that invited the user, oldest first. */
        List<String> invitations = new ArrayList<>();

        User(String id) {
            this.id = id;
        }
    }

    static class Clan {
        final String id;
        final String name;
        int wins;
        int losses;
        List<String> memberIds = new ArrayList<>();

        Clan(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Clan> clans = new LinkedHashMap<>();

    User newUser() {
        User user = new User(UUID.randomUUID().toString());
        users.put(user.id, user);
        return user;
    }

    User userById(String id) {
        return users.get(id);
    }

    User userByName(String username) {
        for (User user : users.values()) {
            if (!user.username.isEmpty() && user.username.equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }

    Clan clanByName(String name) {
        for (Clan clan : clans.values()) {
            if (clan.name.equalsIgnoreCase(name)) {
                return clan;
            }
        }
        return null;
    }

    Clan clanOf(User user) {
        return clans.get(user.clanId);
    }

    /** A clan's rating is the mean of its members' ratings. */
    int clanRating(Clan clan) {
        if (clan.memberIds.isEmpty()) {
            return START_RATING;
        }
        int total = 0;
        for (String id : clan.memberIds) {
            total += users.get(id).rating;
        }
        return total / clan.memberIds.size();
    }

    /** 1 for the best rating; users without a name are not ranked. */
    int rank(User user) {
        int rank = 1;
        for (User other : users.values()) {
            if (!other.username.isEmpty() && other.rating > user.rating) {
                rank++;
            }
        }
        return rank;
    }

    int rank(Clan clan) {
        int rank = 1;
        for (Clan other : clans.values()) {
            if (clanRating(other) > clanRating(clan)) {
                rank++;
            }
        }
        return rank;
    }

    void removeFromClan(User user) {
        Clan clan = clanOf(user);
        if (clan != null) {
            clan.memberIds.remove(user.id);
            if (clan.memberIds.isEmpty()) {
                clans.remove(clan.id);
            }
        }
        user.clanId = "";
        user.clanWins = 0;
    }

    /**
     * Records one player's match result; returns the rating change, which only ranked matches
     * have.
     */
    int recordResult(User user, boolean won, boolean ranked) {
        int change = ranked ? (won ? RATING_STEP : -RATING_STEP) : 0;
        user.rating += change;
        Clan clan = clanOf(user);
        if (won) {
            user.wins++;
            if (clan != null) {
                clan.wins++;
                user.clanWins++;
            }
        } else {
            user.losses++;
            if (clan != null) {
                clan.losses++;
            }
        }
        return change;
    }
}
