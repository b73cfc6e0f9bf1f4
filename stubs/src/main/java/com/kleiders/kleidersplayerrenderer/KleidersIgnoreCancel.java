// Stand-in for the Kleiders player renderer: a plain replacement with only the members the mod calls, for building and testing the mod here.
package com.kleiders.kleidersplayerrenderer;

// Marks renderers whose render event the skin changers leave alone.
public interface KleidersIgnoreCancel {
}
