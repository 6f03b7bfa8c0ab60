/*
 * When the probe connection succeeds, records the room's ping from the time elapsed since the task
 * started, adds the room to the screen, and closes the probe client.
 */
package app.screens;

import com.telvorio.universepandemicee.models.networkobjects.GameClient;

class ConnectListener implements GameClient.ClientListener{
    final ConnectTask task;
    @Override
    public void connected() {
        task.owner.ping = (System.currentTimeMillis() - task.startTime) / 4;
        task.screen.addRoom(task.entry);
        task.owner.client.close();
    }
    ConnectListener(ConnectTask t){
        task=t;
    }
}
