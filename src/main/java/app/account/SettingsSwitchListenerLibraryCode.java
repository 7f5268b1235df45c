// Library-only code moved out of SettingsSwitchListener: stays out of the build.
// (Material Chip's own checked-change relay, merged into SettingsSwitchListener's default kind;
// Chip keeps that listener private, and the app only builds kinds 0 and 1.)
// (The first commit's lines, unchanged, kept inside comments so that javac still parses this file.)
/*
            // Any other selector forwards the event to the Chip's own listener, if one is set;
            // without one the change is ignored.
            default:
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) obj).y;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, z);
                    break;
                }
                break;
*/
