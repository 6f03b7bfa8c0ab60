package com.telvorio.universepandemicee.models.networkobjects;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.EndPoint;
import com.telvorio.polyengine.storage.ColorStorage;
import com.telvorio.universepandemicee.models.jsonobjects.PathogenStrainJson;
import com.telvorio.universepandemicee.models.jsonobjects.PlayerCountryObjectSave;
import com.telvorio.universepandemicee.models.jsonobjects.UpdatePathogenStats;
import com.telvorio.universepandemicee.models.networkobjects.pathogens.Pathogen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * What the host's GameServer and every GameClient share: the TCP port, the buffer sizes and the
 * classes sent between them. Kryonet's serializer requires every class sent, and every class
 * held in their fields, to be registered, in the same order on both ends, so both call
 * register.
 */
public class Network {
    public static final int PORT = 54553;
    /**
     * A lobby carries up to 50 chat lines and a game start carries every player, which is more
     * than Kryonet's default 2048-byte object buffer holds.
     */
    public static final int WRITE_BUFFER_SIZE = 256 * 1024;
    public static final int OBJECT_BUFFER_SIZE = 64 * 1024;

    public static void register(EndPoint endPoint) {
        Kryo kryo = endPoint.getKryo();
        kryo.register(SystemMessage.class);
        kryo.register(ChatMessage.class);
        kryo.register(RegisterName.class);
        kryo.register(MessageNotify.class);

        kryo.register(Lobby.class);
        kryo.register(ClientInfoObject.class);
        kryo.register(ClientGameStartObject.class);
        kryo.register(PlayerUpdate.class);
        kryo.register(CountryUpdate.class);
        kryo.register(NetworkActionResolver.class);
        kryo.register(NetworkActionResolver.ActionType.class);
        kryo.register(AbilityActivator.class);
        kryo.register(AddStackIcon.class);
        kryo.register(ClientRequestIxtabex.class);

        // Types held in the fields of the classes above.
        kryo.register(PathogenStrainStats.class);
        kryo.register(PathogenStrainJson.class);
        kryo.register(PlayerCountryObjectSave.class);
        kryo.register(UpdatePathogenStats.class);
        kryo.register(UpdatePathogenStats[].class);
        kryo.register(Pathogen.PathogenType.class);
        kryo.register(ColorStorage.class);
        kryo.register(Vector2.class);
        kryo.register(String[].class);
        kryo.register(Float[].class);
        kryo.register(float[].class);
        kryo.register(ArrayList.class);
        kryo.register(HashMap.class);
        kryo.register(LinkedHashMap.class);
    }

    /**
     * A request or a signal named by its text (e.g. "request_to_join_room", "client_is_ready",
     * "load_game"); number carries the team for "client_request_join_room", text the room's
     * password for "request_to_join_room".
     */
    public static class SystemMessage {
        public String message;
        public int number;
        public String text;
    }

    /**
     * A line a client types into the lobby chat; the host adds it under the sender's name.
     */
    public static class ChatMessage {
        public String text;
    }

    /**
     * The first object a client sends on every connection: the username the host knows it by.
     */
    public static class RegisterName {
        public String username;
    }

    /**
     * A message the host shows on one client's banner.
     */
    public static class MessageNotify {
        public String message;
    }
}
