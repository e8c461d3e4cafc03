package net.minecraft.server.v1_12_R1;

/** Stands in for the Bukkit server's own player: the latency of its connection, in milliseconds. */
public class EntityPlayer extends Entity
{
	public int ping;

	public EntityPlayer(int id, int ping)
	{
		super(id);
		this.ping = ping;
	}
}
