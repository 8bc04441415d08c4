package at.seismic.packetassault;

import at.seismic.packetassault.objects.GameManager;

import com.badlogic.gdx.Gdx;

public class Player {
    private E_ColorType color;

    /**
     * -1 means lives are not tracked yet; the first addLife sets 1.
     */
    private int lifeCount = -1;
    private int playerIndex = -1;
    /**
     * Starts at 300 and addMoney never raises it above moneyLimit.
     */
    private float money = 300;
    private float moneyLimit = 3000;

    public Player(E_ColorType color) {
        this.color = color;
    }

    public Player(E_ColorType color, int playerIndex) {
        this(color);
        this.playerIndex = playerIndex;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses only the player index; color is ignored, so two players with unset index
        // (-1) compare equal.
        if (o instanceof Player) {
            Player p = (Player) o;
            if (p != null && p.getPlayerIndex() == getPlayerIndex()) return true;
        }
        return false;
    }

    public boolean reduceMoney(float amount) {
        // Fails without change when the balance would drop below zero: 300 with amount 350 returns
        // false and stays 300.
        if (money > 0) {
            if (money - amount >= 0) {
                money -= amount;
                return true;
            }
        }
        return false;
    }

    public void addMoney(int amount) {
        if (money < moneyLimit) {
            // Clamps at the limit: 2900 + 200 becomes 3000.
            if (money + amount >= moneyLimit) money = moneyLimit;
            else money += amount;
        }
    }

    public float getMoney() {
        return money;
    }

    public String getColor() {
        return color.toString();
    }

    public E_ColorType getEColor() {
        return color;
    }


    /**
     * Sets the Index of this Player
     *
     * @param p the playerindex
     */
    public void setPlayerIndex(int p) {
        this.playerIndex = p;
    }

    /**
     * Returns the Playerindex
     *
     * @return playerindex
     */
    public int getPlayerIndex() {
        // Only logs when unset; -1 is still returned.
        if (playerIndex == -1)
            Gdx.app.error("Player", "Playerindex not set.");
        return playerIndex;
    }

    /**
     * Returns if this instance is the server.
     * <p/>
     * If the gamemode is singleplayer, every player-instance will be the "server"
     * <p/>
     *
     * @return true, if singleplayer or this player has index 1 in multiplayer, else false.
     */
    public boolean isPlayerServer() {
        // && binds tighter than ||: singleplayer, or multiplayer with index 1.
        return GameManager.getInstance().getGameMode().equals(E_GameMode.SINGLEPLAYER) || GameManager.getInstance().getGameMode().equals(E_GameMode.MULTIPLAYER) && playerIndex == 1;
    }

    public void addLife() {
        if (lifeCount == -1)
            lifeCount = 1;
        else
            lifeCount++;
    }

    public void removeLife() {
        // Can go down to -1, the same value used before any life was added.
        if (lifeCount >= 0)
            lifeCount--;
    }

    public int getLifeCount() {
        return lifeCount;
    }
}
