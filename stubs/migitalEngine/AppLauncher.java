/*
 * STAND-IN for the engine's launcher, the base of the class the engine starts a program through.
 */
package migitalEngine;

public abstract class AppLauncher
{
}
