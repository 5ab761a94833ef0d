select f._id, f.comfortClass, f.numAdults, f.numChildren, f.numInfants, f.setOnWatchlistDate,
fl1.departureIata, fl1.arrivalIata, fl1.departureDate,
fl2.departureIata, fl2.arrivalIata, fl2.departureDate,
f.md5CheckSum, f.timestamp, f.tinyId
from Flight f
inner join FlightLeg fl1 on fl1._id = f.OutboundFlightLeg_id
left outer join FlightLeg fl2 on fl2._id = f.ReturnFlightLeg_id
