package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stands in for the Bukkit server's plugin manager: an event reaches each @EventHandler method
 * whose parameter type fits it, and an exception in one is printed while the others still run.
 */
public class PluginManager
{
	private final List<Listener> listeners = new ArrayList<Listener>();
	private final List<Method> handlers = new ArrayList<Method>();

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for(Method method : listener.getClass().getMethods())
		{
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1)
			{
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	public void callEvent(Event event)
	{
		for(int i = 0; i < handlers.size(); i++)
		{
			Method method = handlers.get(i);
			if(method.getParameterTypes()[0].isInstance(event))
			{
				try
				{
					method.invoke(listeners.get(i), event);
				}catch(InvocationTargetException e)
				{
					System.out.println("Could not pass " + event.getClass().getSimpleName() + " to " + method.getName() + ": " + e.getCause());
				}catch(IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
	}
}
