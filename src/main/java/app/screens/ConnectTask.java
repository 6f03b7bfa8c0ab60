/*
 * Runs on its own thread for each room. It gives the room entry a fresh GameClient, attaches a
 * ConnectListener that holds this task, and connects to the room's host. That listener then
 * finishes the probe.
 */
package app.screens;

import com.telvorio.universepandemicee.models.networkobjects.GameClient;

class ConnectTask implements Runnable{
    final RoomListScreen.RoomEntry owner;
    final String host;
    final long startTime;
    final RoomListScreen screen;
    final RoomListScreen.RoomEntry entry;

    @Override
    public void run(){
        owner.client = new GameClient();
        //tell it to listen for events
        owner.client.setClientListener(new ConnectListener(this));
        //try to connect
        owner.client.connect(host);

    }
    ConnectTask(RoomListScreen.RoomEntry o, String h, long st, RoomListScreen s, RoomListScreen.RoomEntry r) {
        owner=o;
        host=h;
        startTime=st;
        screen=s;
        entry=r;
    }
}
