// Starts the stand-in servers on 127.0.0.1 and points the app's address settings (system properties) at them.
package com.alrirel.microschoolparent.standin;

import java.io.IOException;

public class StandInServers {

    public final ParentStandIn parent = new ParentStandIn();
    public final WatchStandIn watch = new WatchStandIn(parent);
    public final WatchSocketStandIn watchSocket = new WatchSocketStandIn(watch);
    public final LessonsStandIn lessons = new LessonsStandIn();
    public final RobotStandIn robot = new RobotStandIn();

    /** Starts every server on a free port and sets the usi.* properties that the app reads its addresses from. */
    public static StandInServers start() throws IOException {
        StandInServers servers = new StandInServers();
        System.setProperty("usi.parent.url", servers.parent.start());
        System.setProperty("usi.h5.url", servers.parent.h5Url());
        System.setProperty("usi.watch.url", servers.watch.start());
        System.setProperty("usi.lessons.url", servers.lessons.start());
        System.setProperty("usi.smallu.url", servers.robot.start());
        servers.watchSocket.start();
        System.setProperty("usi.watch.socket.host", "127.0.0.1");
        System.setProperty("usi.watch.socket.cmdPort", String.valueOf(servers.watchSocket.commandPort()));
        System.setProperty("usi.watch.socket.filePort", String.valueOf(servers.watchSocket.filePort()));
        return servers;
    }

    public void stop() throws IOException {
        parent.stop();
        watch.stop();
        lessons.stop();
        robot.stop();
        watchSocket.stop();
    }

    /** Runs the servers until the process is stopped, printing the settings that point at them. */
    public static void main(String[] args) throws Exception {
        start();
        for (String key : System.getProperties().stringPropertyNames()) {
            if (key.startsWith("usi.")) System.out.println("-D" + key + "=" + System.getProperty(key));
        }
        Thread.currentThread().join();
    }
}
