/*
 * An ANTLR transition that consumes no input: isEpsilon returns true and matches rejects every
 * symbol, so the ATN crosses it without reading a token.
 */
package app.browser.lightning;

import org.antlr.v4.runtime.atn.Transition;

public final class EpsilonTransition extends Transition
{

public final int label;

public EpsilonTransition(TransitionTarget target)
{
super(target);
// The label is -1 when none is given.
label = -1;
}

public EpsilonTransition(TransitionTarget target, int label)
{
super(target);
this.label = label;
}

@Override
public int getSerializationType()
{
return 1;
}
@Override
public boolean isEpsilon()
{
return true;
}

@Override
public boolean matches(int symbol, int minVal, int maxVal)
{
return false;
}

@Override
public String toString()
{
return "epsilon";
}
}
